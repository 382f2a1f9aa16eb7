package cart

/** The snackbar of the cart screen; [actionType] is sent back when its action is tapped. */
interface SnackbarState {
    val actionType: CartEvent?
}

/** No snackbar is shown. */
object NoSnackbar : SnackbarState {
    override val actionType: CartEvent? = null

    override fun toString() = "None"
}
