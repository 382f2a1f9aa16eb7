package app.login

/** What the login choice screen is told to do next ([NavigateEvent]), or nothing ([LoginIdle]). */
open class AuthEvent
