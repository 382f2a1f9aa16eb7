/*
 * A SnackbarState with literal text; action and actionType default to null, as
 * SnackbarErrorHandler relies on.
 */
package cart

data class TextSnackbarState(
    val message: String,
    val action: String? = null,
    override val actionType: CartEvent? = null
) : SnackbarState {
    override fun toString(): String {
        return "Text(message=$message, action=$action, actionType=$actionType)"
    }
}
