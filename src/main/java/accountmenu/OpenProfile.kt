package accountmenu

/** Account menu event: open the profile form. */
object OpenProfile
