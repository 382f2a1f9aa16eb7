package g8

/** A form field whose text is read and whose error state is set by the form. */
interface InputField {
    val text: String

    fun setErrorRes(errorMessage: Int)

    fun setErrorStatus(isError: Boolean)
}
