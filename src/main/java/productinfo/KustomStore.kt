package productinfo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import datastore.addonsDataStore
import datastore.productInfoDataStore
import datastore.switchConfigDataStore

/** One of the customization's preference stores, wiped when the customization is dropped. */
class KustomStore(private val dataStore: DataStore<Preferences>) {
    suspend fun clear() {
        dataStore.edit { it.clear() }
    }
}

/** The active product's info. */
fun Context.productInfoStore(): KustomStore = KustomStore(productInfoDataStore)

/** The products the customization can switch to. */
fun Context.productInfoListStore(): KustomStore = KustomStore(switchConfigDataStore)

/** The add-ons offered with the product. */
fun Context.addonListStore(): KustomStore = KustomStore(addonsDataStore)
