package accountmenu

/** Account menu event: open the credit expiration dates. */
object OpenCreditExpiration
