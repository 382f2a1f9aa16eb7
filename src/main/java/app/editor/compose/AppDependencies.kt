package app.editor.compose

import app.login.LoginRepository

/**
 * Dependencies shared by the whole app. The login repository keeps the Google sign-in client and
 * account between the login screens, so there is one for the process.
 */
object AppDependencies {
    val loginRepository: LoginRepository by lazy { LoginRepository() }
}
