package config

import app.resources9.AppPreferences

/** The debug tools of the account menu (start a product by its tag), set on the config screen. */
val debugEnabled: Boolean get() = AppPreferences.debugProductStarter
