package app.gallery3

/** The gallery's host, which hands the selection back to its caller. */
interface OptionsSaveEvent {
    fun returnSelectionAndFinish()
}
