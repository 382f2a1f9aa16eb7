/*
 * Lays out the filled cart as one scrolling column, read straight from the cart state, with no
 * state of its own. CartContent walks the state from top to bottom and hands each article to
 * ArticleRow, which picks a layout by the article's kind and decides where a tap goes. ErrorRow
 * and Line are small shared rows: one for upload failures with a fix button, the other for a label
 * with its amount. Every action is a plain callback, so what it does is left to the caller.
 */
package app.cart.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources
import cart.FilledCartState
import cart.IncentiveBanner
import cart.PromoCodeBanner
import cart.SyncErrorBanner
import com.lanbedor.feature.cart.model.UiArticle

/**
 * The filled cart: warning, banner, articles (by upload and sync state), promo codes, totals and
 * checkout. [onSelect] gets a synchronized article, [onError] an article whose upload failed;
 * [onDismiss] runs when the free-shipping banner is swiped.
 */
@Composable
internal fun CartContent(
    state: FilledCartState,
    onClose: () -> Unit,
    onSelect: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onError: (Any?) -> Unit,
    onShowMessage: () -> Unit,
    onDeleteArticle: () -> Unit,
    onAction: () -> Unit,
    onCheckout: () -> Unit,
    modifier: Modifier,
) {
    // verticalScroll comes before padding, so the 16 dp padding scrolls with the content instead
    // of staying fixed around it.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // One bar for either loading flag, drawn above everything else.
        if (state.isLoading || state.isQuantityLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        // An empty string means no error; any other text is shown as is in the error colour.
        if (state.errorMessageToDisplay.isNotEmpty()) Text(state.errorMessageToDisplay, color = MaterialTheme.colors.error)
        // SyncErrorBanner is matched as a single value, the other two by type, so only the
        // incentive and promo banners carry their own text.
        when (val banner = state.promoBannerState) {
            SyncErrorBanner -> Row {
                Text(stringResource(StringResources.cart_synchronization_failed_banner_description), Modifier.weight(1f))
                TextButton(onClick = onRetry) { Text(stringResource(StringResources.cart_retry)) }
            }
            is IncentiveBanner -> Text(banner.text)
            // Swiped, the banner's free-shipping code is applied.
            is PromoCodeBanner -> Text(banner.text, Modifier.fillMaxWidth().draggable(rememberDraggableState {}, Orientation.Horizontal, onDragStopped = { onDismiss() }))
        }
        // Articles are drawn in state order; each row decides its own look and which callback a
        // tap reaches.
        state.articles.forEach { article -> ArticleRow(article, onSelect, onError, onRetry) }
        // The delete action appears only while some article is out of stock; it passes no article,
        // so which ones are removed is left to the callback.
        if (state.hasOutOfStockArticles) {
            TextButton(onClick = onDeleteArticle) { Text(stringResource(StringResources.cart_delete_product)) }
        }
        TextButton(onClick = onClose) { Text(stringResource(StringResources.cart_add_new_product)) }
        Divider()
        // The whole promo row is the tap target, and tapping it does nothing while actionEnabled
        // is false.
        Row(Modifier.fillMaxWidth().clickable(enabled = state.promoCodeState.actionEnabled, onClick = onShowMessage)) {
            Text(state.promoCodeState.promoCodeText, Modifier.weight(1f))
            Text(state.promoCodeState.promoCodeTotalDiscount)
        }
        Line(stringResource(StringResources.cart_shipping_cost), state.shippingPrice)
        // The delivery lines need a known shipping date; a null shippingDate drops both lines.
        state.shippingDate?.let { delivery ->
            Line(stringResource(StringResources.cart_standard_delivery), delivery.standardDelivery)
            Line(stringResource(StringResources.cart_express_delivery), delivery.expressDelivery)
        }
        Line(stringResource(StringResources.cart_total), state.totalPrice)
        // Checkout stays disabled until the state enables it, so onCheckout cannot fire otherwise.
        Button(onClick = onCheckout, enabled = state.isCheckOutBtnEnabled, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(StringResources.cart_checkout))
        }
    }
}

@Composable
private fun ArticleRow(article: UiArticle, onSelect: (Any?) -> Unit, onError: (Any?) -> Unit, onRetry: () -> Unit) {
    // Each branch sets its own tap target: a synchronized article goes to onSelect, while the
    // uploading, failed and out-of-sync kinds all go to onError.
    when (article) {
        is UiArticle.Synchronized -> Column(Modifier.fillMaxWidth().clickable { onSelect(article) }) {
            Text(article.title, style = MaterialTheme.typography.subtitle1)
            article.name?.let { Text(it) }
            // A null or an empty text both skip the line.
            article.pagesAndPhotosText?.takeIf { it.isNotEmpty() }?.let { Text(it) }
            article.upsellsNames.forEach { Text(it) }
            article.quantityDescription?.let { Text(it) }
            if (article.isOutOfStock) Text(stringResource(StringResources.cart_out_of_stock), color = MaterialTheme.colors.error)
            Row {
                // The struck price sits before the total, 8 dp apart.
                Text(article.strikedPrice, Modifier.padding(end = 8.dp))
                Text(article.totalPrice)
            }
        }
        // Tapped, an article uploading opens its sheet: edit or delete.
        is UiArticle.Uploading -> Column(Modifier.fillMaxWidth().clickable { onError(article) }) {
            Text(article.title, style = MaterialTheme.typography.subtitle1)
            Text(stringResource(StringResources.cart_upload_in_progress))
            // uploadProgress is on a 0 to 100 scale and is divided down to the 0 to 1 fraction the
            // bar takes: 40 gives 0.4, a bar 40% full.
            LinearProgressIndicator(article.uploadProgress / 100f, Modifier.fillMaxWidth())
        }
        is UiArticle.RetryableError -> ErrorRow(article.title, stringResource(StringResources.cart_upload_failed_banner_description)) { onError(article) }
        is UiArticle.FatalError -> ErrorRow(article.title, stringResource(StringResources.upload_fatal_error_description)) { onError(article) }
        // Tapped, an article out of sync opens its sheet: fix, move to drafts or delete.
        is UiArticle.SynchronizationError -> Column(Modifier.fillMaxWidth().clickable { onError(article) }) {
            Text(article.title, style = MaterialTheme.typography.subtitle1)
            Text(stringResource(StringResources.cart_synchronization_failed), color = MaterialTheme.colors.error)
            // This retry calls the same onRetry as the sync banner, with no article, while a tap
            // elsewhere in the row sends the article to onError.
            TextButton(onClick = onRetry) { Text(stringResource(StringResources.cart_retry)) }
        }
    }
}

/**
 * Only the fix button is a tap target here; the title and the text are not clickable, unlike the
 * other article rows.
 */
@Composable
private fun ErrorRow(title: String, text: String, onFix: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(title, style = MaterialTheme.typography.subtitle1)
        Text(text, color = MaterialTheme.colors.error)
        TextButton(onClick = onFix) { Text(stringResource(StringResources.upload_fix_it)) }
    }
}

/**
 * The label takes the leftover width, so the value sits at the right edge.
 */
@Composable
private fun Line(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}
