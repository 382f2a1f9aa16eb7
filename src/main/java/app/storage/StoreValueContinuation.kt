/*
 * Puts a non-null value under its key, or on null clears the result and removes the key, then
 * publishes the result.
 */
package app.storage

import app.preferences.CacheModels

internal fun DataPresenter.storeValue(
    result: CacheModels.DataResult,
    value: Any?,
    key: CacheModels.CacheKey,
) {
    if (value != null) {
        result.put(key, value)
    } else {
        result.clear()

        result.map.remove(key)
    }
    DataPresenter.publish(this, result)
}
