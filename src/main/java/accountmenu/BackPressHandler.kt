package accountmenu

/** A screen that may handle the back button itself; true means the press was used. */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
