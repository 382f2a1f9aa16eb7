/*
 * Suspend function object that asks the view model for its current colours and emits them into
 * colorsFlow. The scope argument is unused.
 */
package customizer

import kotlinx.coroutines.CoroutineScope

internal class CollectOptionsFlow(private val viewModel: ColorsSelectionViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val colorsFlow = viewModel.colorsFlow
        colorsFlow.emit(AddressViewModel(viewModel.loadAvailableColors()))
    }
}
