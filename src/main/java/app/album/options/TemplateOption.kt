/*
 * Wraps a template Option together with the label, price text, optional image URI and selection
 * flag shown for it; toString prints these fields under the name Template.
 */
package app.album.options

import com.lanbedor.kustom.model.Option

@Suppress("LongParameterList")
data class TemplateOption(
    val label: String,
    val price: String,
    val assetUri: String?,
    val isSelected: Boolean,
    val option: Option
) {
    override fun toString(): String =
        "Template(label=$label, price=$price, assetUri=$assetUri, isSelected=$isSelected, option=$option)"
}
