package checkemail

import app.login2.EditingStatus

/** The e-mail check step; an existing user logging in has already accepted the terms. */
class CheckEmailUseCase(val existingUserLogin: Boolean) : EditingStatus {
    override val hideCgu: Boolean get() = existingUserLogin
    override var subscribeToNewsletters: Boolean = false
}
