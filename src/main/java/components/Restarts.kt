/*
 * Holds restart callbacks that each capture every argument of one earlier call, then make that
 * call again with a composer. Every restart passes its captured changed flags through
 * updateChangedFlags after setting their lowest bit, and passes any captured defaults unchanged.
 * The argument lists must stay in step with the functions they call, in the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bumptech.glide.c_2
import com.bumptech.glide.ColorTone

/** Restarts the spaced layout (c_2.SpacedLayout) with the arguments it was composed with. */
class SpacedLayoutRestart(
    private val width: Float,
    private val height: Float,
    private val content: (Any?, Any?) -> Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The int the composer passes is ignored; the flags captured with the arguments are used
     * instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting the lowest bit of the changed flags marks the call as forced, so it runs again
        // even when its arguments are unchanged.
        c_2.SpacedLayout(width, height, content, composer, updateChangedFlags(changed or 1))
    }
}

/** Restarts a banner (c_2.Banner): kind by text type, styled text or a plain string. */
class BannerRestart(
    private val theme: ColorTone,
    private val text: Any,
    private val modifier: Modifier?,
    private val iconRes: Int?,
    private val highlighted: Boolean,
    private val iconSize: Float,
    private val actionLabel: String?,
    private val onAction: (() -> Any?)?,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Computed once and shared by both overloads below.
        val flags = updateChangedFlags(changed or 1)
        // The overload is chosen by runtime type: an AnnotatedString keeps its styles, and any
        // other value must be a String, or the cast below throws ClassCastException.
        if (text is androidx.compose.ui.text.AnnotatedString) {
            c_2.Banner(theme, text, modifier, iconRes, highlighted, iconSize, actionLabel, onAction, composer, flags, defaults)
        } else {
            c_2.Banner(theme, text as String, modifier, iconRes, highlighted, iconSize, actionLabel, onAction, composer, flags, defaults)
        }
    }
}

/** Restarts the banner's row layout (c_2.BannerLayout). */
class BannerLayoutRestart(
    private val theme: ColorTone,
    private val modifier: Modifier?,
    private val iconRes: Int?,
    private val highlighted: Boolean,
    private val iconSize: Float,
    private val actionLabel: String?,
    private val onAction: (() -> Any?)?,
    private val content: (Any?, Any?, Any?) -> Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Same pattern as the layout restart, with the row's content function passed through
        // unchanged.
        c_2.BannerLayout(theme, modifier, iconRes, highlighted, iconSize, actionLabel, onAction, content, composer, updateChangedFlags(changed or 1))
    }
}

/** Restarts a dialog from resources: kind 0 is c_2.ResourceDialog (message resource), kind 1 is c_2.ResourceContentDialog (content). */
class DialogRestart(
    private val onDismissRequest: () -> Any?,
    private val iconRes: Int?,
    private val titleRes: Int?,
    private val body: Any?,
    private val confirmLabel: String?,
    private val onConfirm: (() -> Any?)?,
    private val dismissLabel: String?,
    private val onDismiss: (() -> Any?)?,
    private val dismissible: Boolean,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = updateChangedFlags(changed or 1)
        // Kind 0 reads body as a nullable Int resource, so for kind 0 a body that is neither null
        // nor an Int throws ClassCastException; every other kind reads it as a nullable content
        // function.
        when (kind) {
            0 -> c_2.ResourceDialog(onDismissRequest, iconRes, titleRes, body as Int?, confirmLabel, onConfirm, dismissLabel, onDismiss, dismissible, composer, flags, defaults)
            else -> c_2.ResourceContentDialog(onDismissRequest, iconRes, titleRes, body as ((Any?, Any?) -> Any?)?, confirmLabel, onConfirm, dismissLabel, onDismiss, dismissible, composer, flags, defaults)
        }
    }
}

/** Restarts the dialog layout (c_2.DialogLayout). */
class DialogLayoutRestart(
    private val onDismissRequest: () -> Any?,
    private val iconRes: Int?,
    private val title: String?,
    private val message: String?,
    private val content: ((Any?, Any?) -> Any?)?,
    private val confirmLabel: String?,
    private val onConfirm: (() -> Any?)?,
    private val dismissLabel: String?,
    private val onDismiss: (() -> Any?)?,
    private val dismissible: Boolean,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Defaults are passed as captured, so parameters left at their defaults in the first call
        // stay at their defaults here.
        c_2.DialogLayout(onDismissRequest, iconRes, title, message, content, confirmLabel, onConfirm, dismissLabel, onDismiss, dismissible, composer, updateChangedFlags(changed or 1), defaults)
    }
}
