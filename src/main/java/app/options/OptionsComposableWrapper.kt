/*
 * Replays a stored option composable call. The constructor keeps a TemplateOption, a click
 * handler, a modifier and flag values, and invoke passes them to OptionCard for id 0 or to
 * OptionRow for any other id.
 */
package app.options

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kustom.option.model.Option
import app.helpers.OptionCard
import app.album.options.TemplateOption
import app.ui.helpers.OptionRow

/** Calls an option composable again with the arguments it was first given; [id] selects which one. */
class OptionsComposableWrapper(
    val templateOption: TemplateOption,
    val onClick: (Option) -> Unit,
    val modifier: Modifier?,
    val changed: Int,
    val defaults: Int,
    val id: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (id) {
            0 -> {
                // Flags are derived from the changed value stored at construction, with its lowest
                // bit set.
                val flags = updateChangedFlags(changed or 1)
                OptionCard(templateOption, onClick, modifier, composer, flags, defaults)
            }

            else -> {
                val flags = updateChangedFlags(changed or 1)
                OptionRow(templateOption, onClick, modifier, composer, flags, defaults)
            }
        }
    }
}
