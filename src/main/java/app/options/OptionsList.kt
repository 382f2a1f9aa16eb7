/*
 * Immutable state for an options list: the choices plus selection and loading flags, changed only
 * by copying.
 */
package app.options

import app.album.options.TemplateOption

data class OptionsList(
    val options: List<TemplateOption>,
    val hasOptionSelected: Boolean,
    val isLoading: Boolean
)
