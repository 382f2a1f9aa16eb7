/*
 * Gives each Context a shared Preferences DataStore named data_store_template.
 */
package app.custo.store

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore(
    name = "data_store_template",
)
