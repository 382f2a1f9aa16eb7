package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Object
object SwitchConfigDataStore {
	/**
	 * Distinct file name per store; changing it starts from an empty store.
	 */
	val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_switch_config")
}
