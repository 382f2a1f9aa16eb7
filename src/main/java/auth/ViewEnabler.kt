package auth

import com.valnoro.polabox.shared.ViewChildren

class ViewEnabler(
    private val target: Any,
    private val flag: Boolean,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val enabled = flag
        // kind decides how target is cast, and a target of the wrong type throws
        // ClassCastException.
        // Kinds 1 to 3 (library internals that no caller creates) stand in ViewEnablerLibraryCopies.kt.
        when (kind) {
            0 -> ViewChildren.setKeyboardVisible((target as LoginInputView)
                .binding
                .editText, enabled)
        }
    }
}
