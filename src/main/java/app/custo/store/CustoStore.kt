/*
 * Reads, writes, clears and steps back the editor content that RoomHistoryStorage keeps under the
 * single key data_store_custo_key, doing most of that work on Dispatchers.IO. Reads and writes
 * hand a Context-bound coroutine object to withContext. The companion checks read
 * RoomHistoryStorage.loadedStates directly without suspending, and loadContentState needs
 * isContentLoaded to pass first.
 */
package app.custo.store

import android.content.Context
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.ContentState
import com.lanbedor.kustom.engine.repositories.CreateNewStateCoroutine
import com.lanbedor.kustom.engine.repositories.DraftFetcher
import com.lanbedor.kustom.engine.repositories.GetCurrentStateCoroutine
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.SAVED_CUSTO_DRAFT
import com.lanbedor.kustom.engine.repositories.dataStoreDao
import com.lanbedor.kustom.engine.repositories.UndoAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustoStore(private val context: Context) {

    /**
     * DraftFetcher may produce null, which becomes an IllegalArgumentException, so callers get
     * either a value or an exception.
     */
    suspend fun readTemplateKey(): Any = withContext(
        Dispatchers.IO,
        DraftFetcher("data_store_custo_key", context, 1),
    ) ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Here a null result is returned as it is, with no exception.
     */
    suspend fun readContentKey(): Any? {
        val dispatcher = Dispatchers.IO
        return withContext(
            dispatcher,
            GetCurrentStateCoroutine(dispatcher, context, "data_store_custo_key"),
        )
    }

    suspend fun readTemplateValue(): Any = withContext(
        Dispatchers.IO,
        DraftFetcher("data_store_custo_key", context, 1),
    ) ?: throw IllegalArgumentException("Required value was null.")

    /**
     * This runs on the caller's dispatcher, because no switch to IO is made here.
     */
    suspend fun saveCustoContent(content: CustoContent) {
        RoomHistoryStorage.saveCustoContent(context, content)
    }

    suspend fun writeContent(content: CustoContent): Any? {
        val dispatcher = Dispatchers.IO
        return withContext(
            dispatcher,
            CreateNewStateCoroutine(dispatcher, context, content, "data_store_custo_key"),
        )
    }

    /** Drops the content saved under the key (the photo editor's draft); the editors' history stays. */
    suspend fun clear() = withContext(Dispatchers.IO) {
        // When no draft row matches the key, nothing is deleted and the block yields null.
        RoomHistoryStorage.getDatabase(context).dataStoreDao().findByArticleIdAndDraft("data_store_custo_key", SAVED_CUSTO_DRAFT)
            ?.let { RoomHistoryStorage.deleteById(context, it.id, Dispatchers.IO) }
    }

    /** The editors' history holds the state the editor shows (its first step too), so there is content to export. */
    fun isEnabled(): Boolean = RoomHistoryStorage.loadedStates["data_store_custo_key"] != null

    /**
     * Throws IllegalStateException unless a previous state exists; otherwise UndoAction runs on
     * Dispatchers.IO.
     */
    suspend fun loadContentState(): Any? {
        if (isContentLoaded()) {
            val dispatcher = Dispatchers.IO
            return withContext(
                dispatcher,
                UndoAction(dispatcher, context, "data_store_custo_key"),
            )
        } else {
            throw IllegalStateException("No content model state found")
        }
    }

    companion object {
        /**
         * A nextStateId of -1 means there is no later state, so this returns true only for a
         * loaded state with a successor; the cast throws ClassCastException if the entry isn't a
         * ContentState.
         */
        fun isTemplateLoaded(): Boolean {
            val isStoreValid = RoomHistoryStorage.loadedStates["data_store_custo_key"] != null
            val templateStateKey = RoomHistoryStorage.loadedStates["data_store_custo_key"] as ContentState?
            return if (isStoreValid && templateStateKey?.nextStateId != -1L) {
                true
            } else {
                false
            }
        }

        /**
         * Works like isTemplateLoaded but checks previousStateId, so a loaded state whose
         * previousStateId is -1 gives false.
         */
        fun isContentLoaded(): Boolean {
            val isStoreValid = RoomHistoryStorage.loadedStates["data_store_custo_key"] != null
            val contentStateKey = RoomHistoryStorage.loadedStates["data_store_custo_key"] as ContentState?
            return if (isStoreValid && contentStateKey?.previousStateId != -1L) {
                true
            } else {
                false
            }
        }

        /**
         * Returns true when the loaded id differs from the stored id, for example loaded 5 against
         * stored 4; when neither exists, both sides are null and the result is false.
         */
        fun isStoreOutOfDate(): Boolean {
            val templateStateKey = RoomHistoryStorage.loadedStates["data_store_custo_key"] as ContentState?
            return templateStateKey?.id != RoomHistoryStorage.storedIds["data_store_custo_key"]
        }
    }
}
