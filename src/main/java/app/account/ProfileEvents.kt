package app.account

/** The profile form's events: the e-mail typed is not valid (the form focuses it). */
object InvalidEmailEvent

/** The profile was saved. */
object ProfileEvent
