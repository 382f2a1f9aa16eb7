package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * One typed store kept in a Preferences DataStore: each record is the [serializer]'s string under
 * its key id, read back with [deserializer]. [name] only labels logs and errors.
 */
class CustoTemplateConfig<T : Any> @JvmOverloads constructor(
    val dataStore: DataStore<Preferences>,
    saver: suspend (T) -> String,
    loader: suspend (String) -> T?,
    val name: String,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /** Takes suspend lambdas compiled to Java classes (Function2 with a continuation). */
    @Suppress("UNCHECKED_CAST")
    constructor(dataStore: DataStore<Preferences>, saver: Function<*>, loader: Function<*>, name: String) :
        this(dataStore, saver as suspend (T) -> String, loader as suspend (String) -> T?, name)

    @Suppress("UNCHECKED_CAST")
    val serializer: suspend (T?) -> String = saver as suspend (T?) -> String
    val deserializer: suspend (String) -> T? = loader

    fun getPreferencesKey(keyId: String): Preferences.Key<String> = stringPreferencesKey(keyId)
}

/** The same store under the names other callers use. */
typealias TypedDataStore<T> = CustoTemplateConfig<T>
typealias SerializedDataStore<T> = CustoTemplateConfig<T>
