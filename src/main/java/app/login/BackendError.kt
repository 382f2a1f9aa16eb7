package app.login

/** A sign-in failure as shown to the user (the message of a toast). */
class BackendError(val message: String?)
