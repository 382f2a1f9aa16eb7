package options

/** The new-user step's state: the e-mail being registered and the newsletter choice. */
class OptionGroupResult(val email: String, var optinState: Boolean)
