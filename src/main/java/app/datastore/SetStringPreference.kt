package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Saves a preference in the DataStore
 * @param id the id of the preference to save
 * @param value the actual value to save
 */
internal fun MutablePreferences.setStringPreference(id: String, value: String) {
    // Overwrites any value already stored under this id. Ids are string-typed keys.
    val key = stringPreferencesKey(id)
    this[key] = value
}
