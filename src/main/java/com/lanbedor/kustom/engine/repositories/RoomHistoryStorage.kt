/*
 * Keeps one lazily built Room database of content-history rows and converts CustoContent objects
 * to and from the gzip-compressed JSON blobs stored in it. Writes serialize with GsonProvider,
 * compress, then insert through a DAO; reads load the newest row for an article, decompress, parse
 * and wrap the result as a ContentState carrying the row id and its previous/next links. Maps
 * keyed by article id hold loaded states and stored row ids. Every DAO call goes through
 * getDatabase, so each method needs a Context.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import androidx.room.Room
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import serialization.GsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object RoomHistoryStorage {
    /**
     * Set only inside the synchronized getDatabase and read there only after the isInitialized
     * check, so later calls reuse the first instance.
     */
    private lateinit var database: ContentHistoryDatabase

    // Builds the database once; schemas from versions 1 and 2 are dropped and recreated instead of migrated.
    @Synchronized
    fun getDatabase(context: Context): ContentHistoryDatabase {
        if (::database.isInitialized) {
            return database
        }

        database =
            Room.databaseBuilder(
                context.applicationContext,
                ContentHistoryDatabase::class.java,
                "database-content-history",
            ).fallbackToDestructiveMigrationFrom(1, 2)
            .build()

        return database
    }

    /**
     * Insertion-ordered map from article id to restored state; loadedContentStates returns this
     * same map instance, not a copy.
     */
    val loadedStates = linkedMapOf<String, ContentState>()
    val loadedContentStates get() = loadedStates

    /**
     * The insert runs on Dispatchers.IO, while the read-back runs on the caller's dispatcher.
     */
    suspend fun createInitialState(context: Context, articleId: String, custoContent: CustoContent, coroutineDispatcher: CoroutineDispatcher) {
        Logger.i("RoomHistoryStorage", "Kustom - Create new initial state for article $articleId")
        withContext(Dispatchers.IO) {
            getDatabase(context).contentStateDao().insertState(SerializedContentState(0L, articleId, compress(GsonProvider.toJson(custoContent))))
        }

        // Reads back the newest row to learn the generated id; if no row is found, 0L is recorded.
        val id = (withContext(coroutineDispatcher) {
            getDatabase(context).contentStateDao().loadLatestState(articleId)
        }?.id ?: 0L)
        storedIds.put(articleId, id)
    }

    /**
     * Article id to row id written by createInitialState; a second call for the same article
     * overwrites the entry.
     */
    val storedIds = linkedMapOf<String, Long>()

    /**
     * Closing the writer in use finishes the gzip trailer before toByteArray runs; without it the
     * bytes would be truncated. Text is written as UTF-8.
     */
    fun compress(value: String): ByteArray = ByteArrayOutputStream().also { os ->
        GZIPOutputStream(os).bufferedWriter().use {
            it.write(value)
        }
    }.toByteArray()

    /**
     * Reads the whole stream as UTF-8 text; input that is not gzip data throws an IOException.
     */
    fun decompress(value: ByteArray): String = GZIPInputStream(value.inputStream()).bufferedReader().use {
        it.readText()
    }

    val pendingSaves = linkedMapOf<String, Boolean>()

    suspend fun deleteById(context: Context, id: Long, coroutineDispatcher: CoroutineDispatcher) {
        // -1L means no row, as in the previous/next defaults of SerializedContentState, so no
        // query is made.
        if (id != -1L) {
            withContext(coroutineDispatcher) {
                getDatabase(context).contentStateDao().clearHistory(id, coroutineDispatcher)
            }
        }
    }

    suspend fun deleteState(context: Context, articleId: String) {
        // Runs on the caller's context; the database rows go first, then the cached entry.
        getDatabase(context).contentStateDao().deleteState(articleId)
        loadedStates.remove(articleId)
    }

    suspend fun saveCustoContent(context: Context, custoContent: CustoContent) {
        withContext(Dispatchers.IO) {
            // Every call uses the same key string, so only one saved CustoContent entry is
            // addressed.
            getDatabase(context).dataStoreDao().storeData(SavedCustoDataEntity("data_store_custo_key", compress(GsonProvider.toJson(custoContent))))
        }
    }

    suspend fun findState(coroutineDispatcher: CoroutineDispatcher, context: Context, articleId: String): ContentState {
        // requireNotNull throws IllegalArgumentException when the article has no stored row yet.
        return restoreState(requireNotNull(withContext(coroutineDispatcher) {
            getDatabase(context).contentStateDao().loadLatestState(
                articleId = articleId,
            )
        }))
    }

    /**
     * Decompression and JSON parsing run on whatever dispatcher the caller is on.
     */
    suspend fun restoreState(state: SerializedContentState): ContentState {
        val customContent = GsonProvider.fromJson(decompress(state.content), CustoContent::class.java)
        return ContentState(customContent, state.id, state.previous, state.next)
    }
}
