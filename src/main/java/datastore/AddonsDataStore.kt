/*
 * Gives any Context one shared Preferences DataStore for addons, reached through addonsDataStore.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Object
object AddonsDataStore {
	/**
	 * The delegate builds the store once and reuses it for every Context.
	 */
	val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_addons")
}

/** The store of the available addons. */
val Context.addonsDataStore: DataStore<Preferences>
	get() = with(AddonsDataStore) { dataStore }
