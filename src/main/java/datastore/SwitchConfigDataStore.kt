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

/** The store of the product list (List<ProductInfo>) a product can switch between. */
val Context.switchConfigDataStore: DataStore<Preferences>
	get() = with(SwitchConfigDataStore) { dataStore }

/** The product list store under the name the options screen reads it by. */
val Context.productDataStore: DataStore<Preferences>
	get() = switchConfigDataStore
