package keyboard

/** Told when the soft keyboard opens or closes over a screen. */
interface KeyboardListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
