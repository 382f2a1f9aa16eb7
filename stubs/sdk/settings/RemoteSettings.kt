package settings

import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the remote-settings client: the settings the back end activates at run time (limits
 * such as the video length or the number of upload failures allowed). No remote-settings service is
 * in the build, so nothing is ever activated; a read of a setting that was not activated fails,
 * and each caller then keeps its own default, as it does when the service can't be reached.
 */
object RemoteSettings {
    private val activated = ConcurrentHashMap<String, Any>()

    fun getInstance(): RemoteSettings = this

    /** The activated value of [key]; throws when the setting was never activated. */
    fun getLong(key: String): Long =
        (activated[key] as? Number)?.toLong() ?: throw NoSuchElementException("Remote setting '$key' is not activated")
}
