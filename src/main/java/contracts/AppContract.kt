package contracts

import auth.AuthManager

/** The signed-in user's session, as the app hands it to AuthProvider. */
interface AppContract {
    val authManager: AuthManager
}
