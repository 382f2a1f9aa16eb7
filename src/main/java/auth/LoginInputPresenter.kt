package auth

/** Drives a single-input login step (e-mail, first name or password). */
interface LoginInputPresenter {
    /** The input view was tapped. */
    fun onFocus()

    /** The input changed; the continue button follows the input's validity. */
    fun onTextChanged(text: String)

    /** Continue was pressed with [input]. */
    fun onSubmit(input: String)

    /** The newsletter box was ticked or unticked; steps without one have nothing to record. */
    fun onOptin(checked: Boolean) = Unit
}
