package accountmenu

/** Account menu event: open the privacy screen. */
object OpenPrivacyPolicy
