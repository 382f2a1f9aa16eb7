/*
 * Reads one stored product-info value by building a typed store over the app's ProductInfo
 * DataStore and running the read on that store's dispatcher.
 */
package app.contentpage

import android.app.Application
import datastore.ProductInfoCoroutine
import datastore.ProductInfoDataStore
import datastore.StringToProductClassCoroutine
import app.storage.StoreReadCoroutine
import app.storage.TypedDataStore
import kotlinx.coroutines.withContext

/**
 * Reads the value stored under "store_key" in the ProductInfo store.
 */
internal class ProductInfoInitCoroutine(private val application: Application) {
    suspend fun run(): Any? {
        val store = TypedDataStore(
            ProductInfoDataStore.dataStore.getValue(application, ProductInfoDataStore.delegates[0]),
            ProductInfoCoroutine(2, null),
            StringToProductClassCoroutine(2, null),
            "ProductInfo",
        )
        // The result is whatever StoreReadCoroutine yields for "store_key", which the Any? type
        // lets be null.
        return withContext(store.dispatcher, StoreReadCoroutine(store, "store_key", null))
    }
}
