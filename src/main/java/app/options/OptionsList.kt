package app.options

import com.lanbedor.kustom.model.Option

/**
 * Immutable; change it with copy, as ApplySelectedOption does.
 */
data class OptionsList(
    val options: List<Option>,
    val hasOptionSelected: Boolean,
    val isLoading: Boolean
)
