package app.environment

import app.resources9.AppPreferences
import app.resources9.ServerEnvironment

/**
 * The web site the app works with now, as the settings choose it.
 */
object Environment {
    val current: ServerEnvironment get() = AppPreferences.environment
}
