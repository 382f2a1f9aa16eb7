/*
 * One focus listener shared by several views, with kind choosing both the target's type and the
 * reaction. The target is cast on every event, so a kind paired with the wrong target type throws
 * a ClassCastException at the first focus change.
 */
package app.cart

import account2.AccountView
import account2.AlphaTarget
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.overlay.OverlayView
import com.facebook.appevents.cloudbridge.b_2
import com.processout.sdk.ui.shared.view.input.code.CodeInput
import com.processout.sdk.ui.shared.view.input.text.TextInput

class FocusChangeListener(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            // Focusing the field opens the autocomplete; losing focus does nothing.
            0 -> {
                val o = target as AddressEditionBottomSheet
                if (hasFocus) {
                    o.launchAutoComplete2()
                }
            }
            1 -> {
                val editTexts = target as Array<EditText>
                // Hide the keyboard only once none of the fields has focus.
                if (editTexts.none { it.hasFocus() }) {
                    // Hides the keyboard through the window insets controller when one is
                    // available, else falls back to the input method manager.
                    val controller = ViewCompat.getWindowInsetsController(v)
                    if (controller != null) {
                        controller.hide(WindowInsetsCompat.Type.ime())
                    } else {
                        val imm = ContextCompat.getSystemService(
                            v.context,
                            InputMethodManager::class.java,
                        )
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
            // Kinds 2 and 3 hand the event to the input view's own static handler.
            2 -> {
                CodeInput.d(target as CodeInput, v, hasFocus)
            }
            3 -> {
                TextInput.a(target as TextInput, v, hasFocus)
            }
            4 -> {
                // Stores the focus flag, then posts follow-up work to the view's message queue.
                val cropTextureView = target as OverlayView
                cropTextureView.focused = hasFocus
                cropTextureView.post(b_2(cropTextureView, 24))
            }
            5 -> {
                // Whether focus is gained or lost, the view is refreshed from its current state.
                val view = target as AccountView
                view.refresh(view.currentState())
            }
            else -> {
                val alphaTarget = target as AlphaTarget
                alphaTarget.focused = hasFocus
                alphaTarget.update()
                // On focus loss it also calls animate(false) and clears pending, after the update
                // above.
                if (!hasFocus) {
                    alphaTarget.animate(false)
                    alphaTarget.pending = false
                }
            }
        }
    }
}
