/*
 * Patches the saved addresses under the given key, running the request on the IO dispatcher.
 */
package app.orders

import kotlinx.coroutines.Dispatchers
import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.ApiAddresses

suspend fun saveAddresses(key: String, addresses: ApiAddresses) {
    ApiHelpers.safeRequest(Dispatchers.IO) { identApi ->
        identApi.addressBook.patchAddresses(key, addresses)
    }
}
