/*
 * Builds the UI addon list from the repository's stored addons. It marks the ones that match the
 * preselection and adds their prices to the view model total, then publishes the list and ends
 * loading.
 */
package addons

import app.model.Addon
import addons.ui.UiAddon
import kotlinx.collections.immutable.toImmutableList

class LoadAddonsCoroutine(private val viewModel: AddonsViewModel, private val selectedAddons: List<Addon>) {
    suspend operator fun invoke() {
        val addons = viewModel.repository.loadStoreValue<List<Addon>?>().orEmpty().map { addon ->
            val value = addon.value.orEmpty()
            // A match needs both the slug and the value to be equal, where a stored null value
            // counts as an empty string.
            val isSelected = selectedAddons.any { it.slug == addon.slug && it.value == value }
            // One addon without a price aborts the whole load, even though earlier matched prices
            // are already in the total.
            val price = addon.price ?: throw IllegalArgumentException("Price is required for addon")

            if (isSelected) {
                viewModel.updatePrice(add = true, price = price)
            }

            UiAddon(
                id = addon.slug + "_" + value,
                title = addon.title,
                description = addon.description,
                isSelected = isSelected,
                price = price,
                slug = addon.slug,
                imageUrl = addon.imageUrl,
                value = value,
            )
        }
        // Copying the current state keeps the bottom bar that updatePrice set during the loop.
        val newState = viewModel.state.value.copy(
            addons = addons.toImmutableList(),
            isLoading = false,
        )
        viewModel.mutableState.emit(newState)
    }
}
