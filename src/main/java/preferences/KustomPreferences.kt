package preferences

import android.content.SharedPreferences

/** The customization's shared preferences ("kustom_prefs"), loaded once per process. */
object KustomPreferences {
    @Volatile
    var cache: SharedPreferences? = null
}
