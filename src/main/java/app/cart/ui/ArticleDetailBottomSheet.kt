/*
 * A bottom sheet that looks up one article in the cart view model's state on each recomposition
 * and draws its details, so it follows changes the cart screen makes. onCreateView stores the
 * article id in a Compose state and sets Content as the sheet's view. Content finds that id among
 * the filled cart's synchronized articles and renders the quantity, edit and delete actions,
 * handing each to a lambda class built with this sheet. The delete confirmation is a second
 * Compose state, toggled by setWarningShown.
 */
package app.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.resources8.StringResources
import app.theme.ThemedContent
import app.ui.compose4.showQuantityStepper
import cart.CartViewModel
import cart.FilledCartState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.feature.cart.ui.CartActivity

/**
 * The sheet of one cart article (argument "article_id"): quantity, edit and remove (after a
 * confirmation). It reads and drives the cart screen's view model.
 */
class ArticleDetailBottomSheet : BottomSheetDialogFragment() {

    /** The article the sheet shows. */
    val targetArticleId = mutableStateOf("")

    /**
     * Whether the delete confirmation dialog is open; because it is Compose state, setting it
     * redraws Content.
     */
    private val warningShown = mutableStateOf(false)

    /**
     * Casts the host activity, so the sheet only works over CartActivity; any other host throws
     * ClassCastException.
     */
    internal fun getViewModel(): CartViewModel = (requireActivity() as CartActivity).cartViewModel

    /** Closes the sheet. */
    fun onSheetAction() = dismiss()

    fun setWarningShown(shown: Boolean) {
        warningShown.value = shown
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result is cast to String, so a null or non-string result throws here.
        targetArticleId.value = ArticleLoadLambda(this, 4).invoke() as String
        // A fresh ComposeView is built each time the view is created, with Content wrapped in the
        // app theme.
        return ComposeView(requireContext()).apply { setContent { ThemedContent { this@ArticleDetailBottomSheet.Content() } } }
    }

    @Composable
    fun Content() {
        // collectAsState makes Content recompose on each new cart state, so quantity and price
        // follow changes without reopening the sheet.
        val state by getViewModel().state.collectAsState()
        // The article has to be in a filled cart and synchronized; an unknown id, any other cart
        // state or any other article kind all count as missing.
        val article = (state.cartState as? FilledCartState)?.articles
            ?.firstOrNull { it.id == targetArticleId.value } as? UiArticle.Synchronized
        if (article == null) {
            // The article left the cart (removed, or the cart reloaded without it).
            Text("", Modifier.padding(16.dp))
            return
        }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(article.title, style = MaterialTheme.typography.h6)
            article.name?.let { Text(it) }
            Text(article.totalPrice)
            // The stepper appears only for articles that allow it; minus is disabled at a quantity
            // of 1, so the stepper cannot take the quantity below 1.
            if (article.isQuantityUpdatable) {
                showQuantityStepper(
                    article.quantity,
                    DecreaseQuantityLambda(this@ArticleDetailBottomSheet, article),
                    IncreaseQuantityLambda(this@ArticleDetailBottomSheet, article),
                    minusEnabled = article.quantity > 1,
                )
            }
            // Articles added directly to the cart get no edit button.
            if (!article.isDirectToCart) {
                TextButton(onClick = ArticleActionLambda(this@ArticleDetailBottomSheet, article, 0)) {
                    Text(stringResource(StringResources.cart_edit_product))
                }
            }
            // Delete only opens the dialog; removal waits for the confirm button.
            TextButton(onClick = { setWarningShown(true) }) {
                Text(stringResource(StringResources.cart_delete_product), color = MaterialTheme.colors.error)
            }
        }
        // Drawn after the column, the dialog stays shown while warningShown is true. Dismissing it
        // and pressing cancel run the same lambda, while confirm runs two lambda calls in a fixed
        // order.
        if (warningShown.value) {
            AlertDialog(
                onDismissRequest = { ArticleLoadLambda(this, 8).invoke() },
                text = { Text(article.title) },
                confirmButton = {
                    TextButton(onClick = {
                        ArticleLoadLambda(this, 5).invoke()
                        ArticleLoadLambda(this, 0).invoke()
                    }) { Text(stringResource(StringResources.cta_delete)) }
                },
                dismissButton = {
                    TextButton(onClick = { ArticleLoadLambda(this, 8).invoke() }) {
                        Text(stringResource(StringResources.cta_cancel))
                    }
                },
            )
        }
    }

    companion object {
        /**
         * Builds the sheet so the id lands under article_id in its arguments, where onCreateView
         * expects it.
         */
        fun newInstance(articleId: String) = ArticleDetailBottomSheet().apply {
            arguments = bundleOf("article_id" to articleId)
        }
    }
}
