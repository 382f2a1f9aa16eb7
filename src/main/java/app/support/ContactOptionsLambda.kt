/*
 * Replays one SupportScreen call: the constructor captures the five click callbacks, both flags,
 * the modifier and the two flag ints, and each invoke passes them back with only the composer
 * taken from its caller.
 */
package app.support

import Y.o_2
import androidx.appcompat.widget.ComposeScreens
import k0.l_2

/**
 * Keeps every argument of ComposeScreens.SupportScreen so the same call can be made again with the same values.
 */
class ContactOptionsLambda(
    val onLiveChat: () -> Any?,
    val onEmail: () -> Any?,
    val onWhatsApp: () -> Any?,
    val onOrderInfo: () -> Any?,
    val onDismiss: () -> Any?,
    val isLoading: Boolean,
    val isVisible: Boolean,
    modifier: l_2,
    changed: Int,
    defaults: Int
) : Function2<o_2, Int, Unit> {

    val modifier: l_2
    val changed: Int
    val defaults: Int

    init {
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: o_2, changedFlags: Int) {
        // The flags sent on are the captured changed value with bit 1 set, passed through Y.p_2.U;
        // defaults goes on as captured.
        val updatedFlags = Y.p_2.U(changed or 1)
        ComposeScreens.SupportScreen(
            onLiveChat,
            onEmail,
            onWhatsApp,
            onOrderInfo,
            onDismiss,
            isLoading,
            isVisible,
            modifier,
            composer,
            updatedFlags,
            defaults
        )
    }
}
