/*
 * Wraps the arguments of one e-mail notification composable so that it can be invoked again with a
 * composer. Id 0 calls emailSection and any other id calls emailSectionCompact. Both calls receive
 * the same captured state, callbacks, modifier and defaults.
 */
package app.recap

import kotlin.jvm.internal.Lambda
import notifications.EmailUiState
import panels.PanelState
import runtime.ComposeContext
import runtime.ComposerSupport
import settings.NotificationScreens
import ui.UiModifier

/**
 * Restart lambda re-invoking one of the e-mail notification composables; [id] selects which.
 */
class RecapCardLambda(
    val state: EmailUiState,
    val panelState: PanelState,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val modifier: UiModifier,
    val changed: Int,
    val defaults: Int,
    val id: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Only 0 selects the full section; every other value, including negative ones, falls to
        // the compact variant.
        when (id) {
            0 -> {
                val composer = o as ComposeContext
                (o1 as Number).toInt()
                // The lowest bit of the captured flags is set before updateChangedFlags sees them;
                // for example, changed 6 becomes 7 and changed 7 stays 7.
                val updatedChanged = ComposerSupport.updateChangedFlags(changed or 1)
                val modifier = this.modifier
                val defaults = this.defaults
                NotificationScreens.emailSection(
                    state, panelState, onConfirm, onDismiss, modifier, composer, updatedChanged, defaults
                )
                return Unit
            }
            else -> {
                val composer = o as ComposeContext
                (o1 as Number).toInt()
                val updatedChanged = ComposerSupport.updateChangedFlags(changed or 1)
                val modifier = this.modifier
                val defaults = this.defaults
                NotificationScreens.emailSectionCompact(
                    state, panelState, onConfirm, onDismiss, modifier, composer, updatedChanged, defaults
                )
                return Unit
            }
        }
    }
}
