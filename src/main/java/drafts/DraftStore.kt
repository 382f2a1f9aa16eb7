package drafts

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.custo.launch.dataStore

/**
 * The customization in progress as the editor screens share it: the launch params record of the
 * "data_store_custo" store.
 */
class DraftStore(private val context: Context) {

    /** Forgets the customization in progress. */
    suspend fun clearAll() {
        context.dataStore.edit { it.clear() }
    }
}
