package auth

/** Where App puts its [AuthManager] when it starts, for code that has no App at hand. */
object AuthProvider {
    lateinit var authManager: AuthManager
}
