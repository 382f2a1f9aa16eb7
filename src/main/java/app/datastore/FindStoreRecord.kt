package app.datastore

import kotlinx.coroutines.withContext

/**
 * Reads data from a DataStore
 * @param T the type of data to read
 * @param keyId the key id to read in the database
 */
suspend fun <T : Any> CustoTemplateConfig<T>.findRecord(keyId: String): T {
    // A missing key becomes IllegalArgumentException instead of null.
    return withContext(dispatcher) {
        readData(keyId)
    }
        ?: throw IllegalArgumentException("Could not find $name for id $keyId")
}
