package app.login

/** Result of an OAuth sign-in for an e-mail the back end doesn't know yet: confirm it, then register. */
class EmailConfirmation(val email: String, val provider: String, val token: String)
