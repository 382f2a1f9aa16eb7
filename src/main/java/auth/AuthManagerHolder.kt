package auth

/** The last [AuthManagerImpl] built; null until App first builds one. */
object AuthManagerHolder {
    @Volatile
    var instance: AuthManager? = null
}
