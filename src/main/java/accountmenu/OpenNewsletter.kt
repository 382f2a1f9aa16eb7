package accountmenu

/** Account menu event: open the newsletter preferences. */
object OpenNewsletter
