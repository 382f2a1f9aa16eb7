/*
 * Holds a page name, the slot number and slot count, and whether next and previous exist. toString
 * prints it under the name Navigation.
 */
package app.ellalor

data class PageNavigation(
    val pageName: String,
    val slotNumber: Int,
    val slotQuantity: Int,
    val hasNext: Boolean,
    val hasPrevious: Boolean
) {
    override fun toString(): String =
        "Navigation(pageName=$pageName, slotNumber=$slotNumber, slotQuantity=$slotQuantity, hasNext=$hasNext, hasPrevious=$hasPrevious)"
}
