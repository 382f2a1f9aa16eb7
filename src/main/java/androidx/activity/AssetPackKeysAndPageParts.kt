package androidx.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import banner.SeasonBinding
import com.lanbedor.fentezo.router.Destination
import fentezo.container.PriceElement
import fentezo.container.PriceSelectorState

/** The keys of an asset-pack session bundle: a field, then the pack (and slice) it belongs to; and the product page's pieces. */
object AssetPackKeysAndPageParts {
    @JvmStatic
    fun packKey(key: String, packName: String) = String.format("%s.%s", key, packName)

    @JvmStatic
    fun sliceKey(key: String, packName: String, sliceId: String) = String.format("%s.%s.%s", key, packName, sliceId)

    // product page
    /** A page still loading: a spinner in its middle. */
    @Composable
    fun PageLoading(modifier: Modifier) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** A page's season banner: its text on its colour, leading where it says. */
    @Composable
    fun SeasonBanner(banner: SeasonBinding, onDestination: (Destination?) -> Unit, modifier: Modifier) {
        Text(
            banner.text,
            modifier.fillMaxWidth()
                .background(banner.backgroundColor?.let { Color(it) } ?: MaterialTheme.colors.secondary)
                .clickable { onDestination(banner.destination) }
                .padding(12.dp),
        )
    }

    /**
     * A product's price choices: their title, one row a price (the chosen one marked), a field for
     * the custom amount once that is chosen (with the amount's error, if any), then [button].
     */
    @Composable
    fun PriceSelector(
        selector: PriceSelectorState,
        onPriceSelected: (PriceElement) -> Unit,
        onCustomPriceChanged: (String) -> Unit,
        modifier: Modifier,
        button: @Composable () -> Unit,
    ) {
        Column(modifier) {
            Text(selector.title, style = MaterialTheme.typography.subtitle1)
            selector.pricesElements.forEach { element ->
                Row(Modifier.fillMaxWidth().clickable { onPriceSelected(element) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = element.isSelected, onClick = { onPriceSelected(element) })
                    Text(element.price)
                }
                if (element.isCustomPrice && element.isSelected) {
                    OutlinedTextField(
                        value = selector.customPrice.inputPrice,
                        onValueChange = onCustomPriceChanged,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        isError = selector.customPrice.priceError.isNotEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    if (selector.customPrice.priceError.isNotEmpty()) {
                        Text(selector.customPrice.priceError, color = MaterialTheme.colors.error)
                    }
                }
            }
            button()
        }
    }
}
