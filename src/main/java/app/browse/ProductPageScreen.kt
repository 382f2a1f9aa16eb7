package app.browse

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.drawables.UIProductPage
import app.fentezo.page.FentezoPageContent
import app.fentezo.page.PageColumn
import app.fentezo.page.PageEntry
import com.lanbedor.fentezo.router.Destination
import productpage.ProductPageViewModel

/**
 * A product page: its pictures, title, description, price and label, its price
 * choices (a custom amount among them) and its "create product" button, which goes through the
 * view model. Loading and failure show as on the other pages; [onInit] loads the page again.
 */
@Composable
fun ProductScreen(
    viewModel: ProductPageViewModel,
    onEntrySelected: (Destination?) -> Unit,
    onBack: () -> Unit,
    onInit: () -> Unit,
) {
    val uiPage by viewModel.uiPage.collectAsState()
    val page = (uiPage as? UIProductPage)?.page
        ?: return FentezoPageContent(uiPage, showBack = true, onDestination = onEntrySelected, onRetry = onInit, onBack = onBack)
    PageColumn(page.title, true, page.banner, onEntrySelected, onBack) {
        item {
            PageEntry(null, page.description, page.carouselItems.firstOrNull()?.image, page.price,
                (page.label ?: page.alert?.label)?.text, page.strikedPrice, onClick = null)
        }
        page.priceSelectorState?.let { selector ->
            item { Text(selector.title, Modifier.padding(16.dp)) }
            items(selector.pricesElements.size) { index ->
                val element = selector.pricesElements[index]
                PageEntry(element.price, null, null, null, if (element.isSelected) "✓" else null) {
                    viewModel.onPriceSelected(element)
                }
                if (element.isCustomPrice && element.isSelected) {
                    TextField(
                        value = selector.customPrice.inputPrice,
                        onValueChange = viewModel::onCustomPriceChanged,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    )
                }
            }
        }
        item {
            Button(
                onClick = viewModel::onCreateProductClicked,
                // A custom amount is needed once that choice is made.
                enabled = !page.isOutOfStock && page.button?.text != null &&
                    page.priceSelectorState?.let { s -> s.pricesElements.any { it.isSelected && it.isCustomPrice } && s.customPrice.inputPrice.isEmpty() } != true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(page.priceSelectorState?.action ?: page.button?.text.orEmpty()) }
        }
    }
}
