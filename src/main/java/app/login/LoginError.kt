package app.login

/** Result of an OAuth sign-in that failed. */
class LoginError(val error: BackendError)
