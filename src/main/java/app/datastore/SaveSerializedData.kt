/*
 * Serializes a value and stores it as a string preference under its id, logging start and end
 * events. SaveSerializedData wraps the call as a suspend block over a CoroutineScope.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import com.lanbedor.kustom.base.repository.DataStoreRepository

/**
 * Saves data into a DataStore
 * @param genericInstance the object to save
 * @param id the object's id to save
 */
suspend fun <T : Any> CustoTemplateConfig<T>.saveSerializedData(id: String, genericInstance: T?) {
    Logger.event(category = "kustom_start_save_serialized_2", action = id, name = name)
    // Serializer and DataStore failures are logged and swallowed, not rethrown, so the end event
    // below is logged whether or not the write happened.
    try {
        val serializedInstance = serializer(genericInstance)
        dataStore.edit {
            it.setStringPreference(id, serializedInstance)
        }
    } catch (ex: Exception) {
        val exception =
            DataStoreRepository.DataStoreException("Error writing $name with DataStore", ex)
        Logger.error(tag = "DataStoreRepository", message = "Error writing $name with DataStore", tr = exception)
        Logger.event(category = "kustom_crash_save_serialized_2", action = id, name = name)
    }
    Logger.event(category = "kustom_end_save_serialized_2", action = id, name = name)
}

/** [saveSerializedData] as a block for withContext. */
class SaveSerializedData<T : Any>(
    private val id: String,
    private val config: CustoTemplateConfig<T>,
    private val genericInstance: T?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. Only the captured id, config and value are used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = config.saveSerializedData(id, genericInstance)
}
