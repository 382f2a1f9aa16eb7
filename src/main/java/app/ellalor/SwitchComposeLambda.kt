/*
 * Replays one of several action-button composables with the same captured callback and enabled
 * flag, picked by kind.
 */
package app.ellalor

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.AppHelpers
import app.helpers.AppUtils
import app.display.ButtonComposables
import app.common.UiHelpers
import app.photos.ui.PhotoUploadUi

class SwitchComposeLambda(
    private val changedFlags: Int,
    private val kind: Int,
    private val onAction: () -> Unit,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    /**
     * Leaving out kind selects 5.
     */
    constructor(changedFlags: Int, onAction: () -> Unit, enabled: Boolean) : this(changedFlags, 5, onAction, enabled)

    /**
     * Every branch ignores the incoming changed value and passes the captured mask, with its
     * lowest bit set, through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kinds 0 and 1 share a target, 2 to 5 each have their own, and any other value falls
            // through to AppUtils.
            0, 1 -> ButtonComposables.ActionButton(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
            2 -> PhotoUploadUi.ActionButton(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
            3 -> UiHelpers.ActionButton(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
            4 -> AppHelpers.ActionButton(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
            5 -> L1_2.D(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
            else -> AppUtils.ActionButton(updateChangedFlags(changedFlags or 1), composer, onAction, enabled)
        }
    }
}
