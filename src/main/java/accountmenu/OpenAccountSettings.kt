package accountmenu

/** Account menu event: open the account settings. */
object OpenAccountSettings
