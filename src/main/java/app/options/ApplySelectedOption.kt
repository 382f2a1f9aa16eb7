/*
 * Selects an option in ProductOptionsViewModel: it refreshes the options for the option's tag,
 * stores the option as selectedOption, then republishes optionsState with hasOptionSelected
 * updated.
 */
package app.options

import com.lanbedor.kustom.model.Option

suspend fun ApplySelectedOption(
    viewModelState: ProductOptionsViewModel,
    option: Option
) {
    val category = option.value.tag
    viewModelState.refreshOptions(category)
    viewModelState.selectedOption = option
    // Read only after refreshOptions returns, so the copy starts from the state as it stands at
    // that point.
    val existing = viewModelState.optionsState.value
    val more = existing.copy(hasOptionSelected = (viewModelState.selectedOption != null));
    viewModelState.optionsState.value = more
}
