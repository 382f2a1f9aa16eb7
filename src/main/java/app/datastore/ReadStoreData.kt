package app.datastore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads data from the DataStore
 * @param T the type of the data in the datastore to read
 * @param keyId the id of the key to read
 */
internal suspend fun <T : Any> CustoTemplateConfig<T>.readData(keyId: String): T? {
    // Uses only the first snapshot. Returns null without calling deserializer when the key is
    // absent.
    return dataStore.data.map {
        val key = getPreferencesKey(keyId)
        val serializedData = it[key]
        if (serializedData != null) {
            deserializer(serializedData)
        } else {
            null
        }
    }.first()
}
