package app.activation

/** The code can be activated and a user is signed in: ask whether to link the box to [emailAddress]. */
data class AskUserToContinueLoggedIn(val emailAddress: String)

/** The code can be activated but nobody is signed in: ask the user to log in first. */
object ActivationEventAskLogin
