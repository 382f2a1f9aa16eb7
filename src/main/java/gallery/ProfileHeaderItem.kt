package gallery

/** The signed-in account row that heads the Google Photos album list. */
object ProfileHeaderItem
