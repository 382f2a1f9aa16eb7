/*
 * Draws the add-ons picker from AddonsViewModel's state and sends the user's choices back into
 * that view model. The screen collects the view model's state flow and redraws on each new value.
 * A row tap goes through toggleAddon, which first calls updatePrice, based on the row as it was
 * drawn, and then flips that row's isSelected in mutableState. The bottom button hands the
 * selected rows, rebuilt as Addon objects, to the caller, and is disabled while the state is
 * loading.
 */
package addons

import addons.ui.UiAddon
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.UiHelpers
import app.model.Addon
import app.resources3.StringResources
import app.ui.helpers.formatCurrency
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

/**
 * The add-ons screen: the upsell header, one row per add-on (a tap picks or drops it and moves the
 * total) and the bottom button, whose label follows the total.
 */
@Composable
fun UiHelpers.AddonSelection(
    viewModel: AddonsViewModel,
    onBackBtnClick: () -> Unit,
    onAddonBtnClick: (List<Addon>) -> Unit,
) {
    // collectAsState recomposes the screen on every state the view model publishes, so each
    // mutableState update shows at once in the checkboxes, the button label and whether the button
    // is enabled.
    val state by viewModel.state.collectAsState()
    // Taken from the composition because the bottom bar's label is built from a Context inside the
    // button's content.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = onBackBtnClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // weight(1f) gives the list whatever height is left between the back button and the bottom
        // button, so the button stays at the bottom however many add-ons there are.
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            item { Text(stringResource(StringResources.upsell_selection_header_title), style = MaterialTheme.typography.h6) }
            item { Text(stringResource(StringResources.upsell_selection_header_body), Modifier.padding(vertical = 8.dp)) }
            // Rows are keyed by id so each row's composition stays with its add-on when the list
            // is rebuilt after a toggle; ids must be unique in the list, because LazyColumn
            // rejects duplicate keys.
            items(state.addons, key = { it.id }) { addon ->
                Row(
                    Modifier.fillMaxWidth().clickable { toggleAddon(viewModel, addon) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null, so the checkbox only shows the state; the row's
                    // clickable is the one path that toggles it.
                    Checkbox(checked = addon.isSelected, onCheckedChange = null)
                    Column(Modifier.weight(1f)) {
                        Text(addon.title.orEmpty())
                        addon.description?.let { Text(it) }
                    }
                    Text(formatCurrency(addon.price.cents, addon.price.currency))
                }
            }
        }
        Button(
            // The picked rows go back as add-ons, in list order.
            onClick = { onAddonBtnClick(state.addons.filter { it.isSelected }.map { Addon(it.slug, it.value, it.title, it.description, it.imageUrl, it.price) }) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(state.bottomBarState.text(context))
        }
    }
}

/** Picks or drops [addon]: its price enters or leaves the total, then its row shows the new choice. */
private fun toggleAddon(viewModel: AddonsViewModel, addon: UiAddon) {
    // The price call runs before the flip and uses the selection captured when the row was drawn:
    // an unselected row priced 500 cents sends add = true with that price, and a selected one
    // sends add = false.
    viewModel.updatePrice(add = !addon.isSelected, price = addon.price)
    // Only the row with the tapped id is flipped, and every other row keeps its state; the mapped
    // list is turned back into an immutable list to match the state's type.
    viewModel.mutableState.update { current ->
        current.copy(addons = current.addons.map { if (it.id == addon.id) it.copy(isSelected = !it.isSelected) else it }.toImmutableList())
    }
}
