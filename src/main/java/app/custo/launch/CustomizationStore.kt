/*
 * Exposes one Preferences DataStore on any Context, stored under the name data_store_custo and
 * created lazily by the delegate.
 */
package app.custo.launch

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store_custo")
