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

/** The read of [findRecord] as a block for withContext: the record under [keyId], or null. */
class FindStoreRecord<T : Any>(
    private val config: CustoTemplateConfig<T>,
    private val keyId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> T? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): T? = config.readData(keyId)
}
