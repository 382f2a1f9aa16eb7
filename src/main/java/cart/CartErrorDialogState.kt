package cart

/** Texts of the cart's error dialog: its title, its message and the label of its only button. */
data class CartErrorDialogState(
    val title: String,
    val description: String,
    val buttonText: String,
)
