package app.datastore

import androidx.datastore.preferences.core.edit

/**
 * Deletes all data from a [CustoTemplateConfig]
 * @param T the type of data to delete
 */
suspend fun <T : Any> CustoTemplateConfig<T>.clearDataStore() {
    Logger.debug(tag = "DataStoreRepository", message = "Delete all $name")
    dataStore.edit {
        it.clear()
    }
}
