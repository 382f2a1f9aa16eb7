package accountmenu

/** Account menu event: open the account details. */
object OpenDetails
