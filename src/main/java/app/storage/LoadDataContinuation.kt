/*
 * Takes the first snapshot the store emits, copies its values into a mutable map and publishes
 * them as a DataResult.
 */
package app.storage

import app.preferences.CacheModels
import kotlinx.coroutines.flow.first

internal suspend fun loadData(source: DataPresenter) {
    val result = source.store.data.first()

    val value = result.value().toMutableMap()

    DataPresenter.publish(source, CacheModels.DataResult(value, true))
}
