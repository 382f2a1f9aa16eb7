package app.login

/** Sent after each navigation event, so a replayed value never navigates twice. */
object LoginIdle : AuthEvent() {
    override fun toString(): String = "Idle"
}
