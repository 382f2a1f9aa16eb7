/*
 * Calls EventPickerBackground again with the captured modifier, color and flagsMask. It ignores
 * the changed value passed in and instead sends the stored flags, with bit 1 set, through
 * updateChangedFlags.
 */
package app.calendar.event

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenContentWrapper(
    val modifier: Modifier,
    val color: Long,
    val flags: Int,
    val flagsMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(flags or 1)
        EventPickerBackground(modifier, color, composer, updatedFlags, flagsMask)
    }
}
