package flags

import settings.RemoteSettings

/**
 * Whether the upload engine keeps its pending uploads in the local database, so they survive a
 * restart; read once. The remote setting "useLocalStorage" turns it off; unreadable, it stays on.
 */
val useLocalStorage: Lazy<Boolean> = lazy {
    try {
        RemoteSettings.getInstance().getLong("useLocalStorage") != 0L
    } catch (e: Throwable) {
        true
    }
}
