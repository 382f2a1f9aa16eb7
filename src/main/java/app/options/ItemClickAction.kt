/*
 * Adapts a (Option) -> Unit click handler to a no-argument () -> Unit by binding one
 * TemplateOption.
 */
package app.options

import com.lanbedor.kustom.model.Option
import app.album.options.TemplateOption

/** Passes the option of [templateOption] to [onClick]. */
class ItemClickAction(
    val onClick: (Option) -> Unit,
    val templateOption: TemplateOption,
    val id: Int
) : () -> Unit {

    override fun invoke() {
        when (id) {
            // The option is read from templateOption each time the action runs, not at
            // construction.
            0 -> onClick(templateOption.option)
            else -> onClick(templateOption.option)
        }
    }
}
