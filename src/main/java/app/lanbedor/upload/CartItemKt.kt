/*
 * Renders one synchronized cart article as a Compose card: a top row holding the article preview
 * and a details column, followed by full-width action buttons. CartItem only reads the
 * quantity-loading flag from FilledCartState and forwards it, with the article and every callback,
 * to CartItemContent, which owns the layout. The flag drives the whole card: while a quantity
 * update is loading, the quantity control and each button drawn here are disabled. The only state
 * kept is a remembered flag that decides whether the quantity stepper shows.
 */
package app.lanbedor.upload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import buttons.LabeledButton
import buttonstyles.buttonStyleLarge
import cart.FilledCartState
import cartarticle.renderArticle
import cartarticle.renderUpsells
import com.lanbedor.feature.cart.model.UiArticle
import components.showQuantityControl
import components.showTextButton
import designsystem.ButtonEmphasis
import app.ui.compose2.DestructiveTone
import resources.R
import texts.TitleText
import theme.currentDimensions
import theme.strikedPriceStyle
import theme.toLayerPalette
import theme.toTextPalette

@Composable
fun CartItem(
    filledCartState: FilledCartState,
    article: UiArticle.Synchronized,
    onEditClicked: () -> Unit,
    onDuplicateClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onQuantityMinusClicked: () -> Unit,
    onQuantityPlusClicked: () -> Unit,
    onMoveToDraftsClicked: () -> Unit
) {
    // Only isQuantityLoading is taken from the cart state; everything else is passed through
    // unchanged, so CartItemContent can be called without a FilledCartState.
    CartItemContent(
        isQuantityLoading = filledCartState.isQuantityLoading,
        article = article,
        onEditClicked = onEditClicked,
        onDuplicateClicked = onDuplicateClicked,
        onDeleteClicked = onDeleteClicked,
        onQuantityMinusClicked = onQuantityMinusClicked,
        onQuantityPlusClicked = onQuantityPlusClicked,
        onMoveToDraftsClicked = onMoveToDraftsClicked
    )
}

@Composable
fun CartItemContent(
    isQuantityLoading: Boolean,
    article: UiArticle.Synchronized,
    onEditClicked: () -> Unit,
    onDuplicateClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onQuantityMinusClicked: () -> Unit,
    onQuantityPlusClicked: () -> Unit,
    onMoveToDraftsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Inverse of the loading flag, so a pending quantity change (true) disables the stepper and
    // the edit, drafts and duplicate buttons (false) until it settles.
    val isEnabled = !isQuantityLoading
    Column(
        modifier = modifier
            .padding(horizontal = currentDimensions.spacingM)
            .padding(bottom = currentDimensions.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(top = currentDimensions.spacingXl),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            renderArticle(article)
            Column(
                modifier = Modifier.padding(horizontal = currentDimensions.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title color is the only place stock status changes styling: out-of-stock
                // articles use the secondary layer color, others the primary one.
                TitleText(
                    text = article.title,
                    color = if (article.isOutOfStock) {
                        toLayerPalette(MaterialTheme.colors).palette.secondary
                    } else {
                        toLayerPalette(MaterialTheme.colors).palette.primary
                    }
                )
                Row(
                    modifier = Modifier.padding(top = currentDimensions.spacingXxs),
                    horizontalArrangement = Arrangement.spacedBy(currentDimensions.spacingXxs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The crossed-out price is shown only when the string has at least one
                    // character; a whitespace-only string still passes this length check and is
                    // drawn.
                    if (article.strikedPrice.length > 0) {
                        Text(
                            text = article.strikedPrice,
                            color = toLayerPalette(MaterialTheme.colors).palette.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.strikedPriceStyle.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                    // The total price is always drawn, in the primary color, clipped to one line
                    // with an ellipsis, and sits after the crossed-out price with spacingXxs
                    // between them.
                    Text(
                        text = article.totalPrice,
                        color = toLayerPalette(MaterialTheme.colors).palette.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.d
                    )
                }
                when {
                    // Skipped when the name is null, empty or only whitespace; isNullOrBlank also
                    // lets the compiler treat name as non-null inside this branch.
                    !article.name.isNullOrBlank() -> {
                        Text(
                            text = article.name,
                            modifier = Modifier.padding(top = currentDimensions.spacingXxs),
                            color = toLayerPalette(MaterialTheme.colors).palette.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.j
                        )
                    }
                }
                when {
                    // Same rule as the name line: a null or blank pages-and-photos text draws
                    // nothing and adds no top padding.
                    !article.pagesAndPhotosText.isNullOrBlank() -> {
                        Text(
                            text = article.pagesAndPhotosText,
                            modifier = Modifier.padding(top = currentDimensions.spacingXxs),
                            color = toLayerPalette(MaterialTheme.colors).palette.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.j
                        )
                    }
                }
                renderUpsells(article)
                // Cached against the three flags it reads, so it is recomputed only when one of
                // them changes.
                val quantityControlVisible = remember(
                    article.isQuantityUpdatable,
                    article.isOutOfStock,
                    article.isDirectToCart
                ) {
                    // Example: updatable true, out of stock false, direct-to-cart false gives
                    // true; setting either out of stock or direct-to-cart to true hides the
                    // stepper even when the quantity is updatable.
                    article.isQuantityUpdatable && (!article.isOutOfStock && !article.isDirectToCart)
                }
                if (quantityControlVisible) {
                    // The spinner is driven by isQuantityLoading and the enabled state by its
                    // inverse, so the stepper cannot fire a second change while one is in flight.
                    showQuantityControl(
                        article.quantity,
                        // At a quantity of one, the minus action removes the article.
                        if (article.quantity > 1) onQuantityMinusClicked else onDeleteClicked,
                        onQuantityPlusClicked,
                        enabled = isEnabled,
                        modifier = Modifier.padding(top = currentDimensions.spacingM),
                        showLoading = isQuantityLoading
                    )
                }
            }
        }
        when {
            // Direct-to-cart articles get none of the edit, move-to-drafts or duplicate buttons;
            // the null is only the branch value of the when and is discarded.
            article.isDirectToCart -> {
                null
            }
            else -> {
                // Edit is the one Primary-emphasis button in the card and carries a pencil icon;
                // all three buttons here span the full width with spacingM above.
                showTextButton(
                    text = stringResource(R.string.cart_edit_my_design),
                    onButtonClicked = onEditClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = currentDimensions.spacingM),
                    enabled = isEnabled,
                    buttonStyle = buttonStyleLarge(),
                    emphasis = ButtonEmphasis.Primary,
                    icon = painterResource(R.drawable.ic_pencil_16)
                )
                // Move to drafts is shown for every article that is not direct-to-cart, whether or
                // not it is in stock.
                showTextButton(
                    text = stringResource(R.string.upload_move_to_drafts),
                    onButtonClicked = onMoveToDraftsClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = currentDimensions.spacingM),
                    enabled = isEnabled,
                    buttonStyle = buttonStyleLarge(),
                    emphasis = ButtonEmphasis.Secondary,
                    icon = painterResource(R.drawable.ic_heart_16)
                )
                when {
                    // Being out of stock removes only the duplicate button; edit and move to
                    // drafts stay.
                    article.isOutOfStock -> {
                        null
                    }
                    else -> {
                        showTextButton(
                            text = stringResource(R.string.cart_duplicate_this_design),
                            onButtonClicked = onDuplicateClicked,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = currentDimensions.spacingM),
                            enabled = isEnabled,
                            buttonStyle = buttonStyleLarge(),
                            emphasis = ButtonEmphasis.Secondary,
                            icon = painterResource(R.drawable.ic_copy)
                        )
                    }
                }
            }
        }
        // Delete is drawn for every article, including direct-to-cart and out-of-stock ones, using
        // the critical text color and the destructive tone. Its enabled flag repeats the isEnabled
        // rule inline, so it too is off while a quantity update loads.
        LabeledButton(
            text = stringResource(R.string.cart_delete_product),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = currentDimensions.spacingXs),
            isEnabled = !isQuantityLoading,
            titleColor = toTextPalette(MaterialTheme.colors).palette.critical,
            icon = painterResource(R.drawable.ic_trash_16),
            tone = DestructiveTone.Instance,
            onActionClicked = onDeleteClicked
        )
    }
}
