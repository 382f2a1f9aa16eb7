package auth

import android.text.Editable
import android.text.TextWatcher

class TextWatcherDispatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Only this callback acts. kind picks the target's type, and a mismatch throws
        // ClassCastException.
        // Kinds 1 to 3 (the card holder field, material's counter, the birthday cross) stand in
        // TextWatcherDispatcherOtherKinds.kt until their screens are built.
        when (kind) {
            // A null editable is passed on as the string "null".
            0 -> (target as LoginInputView).presenter?.onTextChanged(editable.toString())
        }
    }
}
