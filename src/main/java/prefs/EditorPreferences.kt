package prefs

import android.content.SharedPreferences

/** The editor's preferences ("kustom_prefs"), opened once per process and kept here. */
object EditorPreferences {
    var cachedPreferences: SharedPreferences? = null
}
