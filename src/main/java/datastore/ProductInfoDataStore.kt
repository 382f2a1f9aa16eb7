/*
 * Gives any Context one shared Preferences DataStore for product info, reached through
 * productInfoDataStore.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Object
object ProductInfoDataStore {
	/**
	 * A new name opens a different file, leaving data saved under the old one unread.
	 */
	val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_product_info")
}

/** The ProductInfo store of this context. */
val Context.productInfoDataStore: DataStore<Preferences>
	get() = with(ProductInfoDataStore) { dataStore }
