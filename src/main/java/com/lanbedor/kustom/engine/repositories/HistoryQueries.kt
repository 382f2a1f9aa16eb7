package com.lanbedor.kustom.engine.repositories

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.SharedSqlStatement

/*
 * The history queries the storage runs besides the lookups by id and by draft. History rows have
 * draft -1; a state links to its previous and next states by id, -1 when there is none.
 */

fun ContentHistoryDatabase.serializedContentRepository(): SerializedContentRepository = contentStateDao()

/** Saved customizations live in the same table, as drafts of their key. */
fun ContentHistoryDatabase.dataStoreDao(): SerializedContentRepository = contentStateDao()

/** The draft number under which [storeData] keeps a saved customization. */
const val SAVED_CUSTO_DRAFT = 1

private suspend fun SerializedContentRepository.findOne(sql: String, articleId: String): SerializedContentState? {
    val query = RoomSQLiteQuery.acquire(sql, 1).apply { bindString(1, articleId) }
    return CoroutinesRoom.execute(database, false, CancellationSignal(), SerializedContentReader(this, query, 0))
}

/** The current state: the newest history row with no next state. */
suspend fun SerializedContentRepository.findCurrent(articleId: String): SerializedContentState? =
    findOne("SELECT * FROM SerializedContentState WHERE articleId = ? AND draft = -1 AND next = -1 ORDER BY id DESC LIMIT 1", articleId)

/** The history row written last for the article. */
suspend fun SerializedContentRepository.loadLatestState(articleId: String): SerializedContentState? =
    findOne("SELECT * FROM SerializedContentState WHERE articleId = ? AND draft = -1 ORDER BY id DESC LIMIT 1", articleId)

/** Inserts the row (an id of 0 gets a new id, an existing id is replaced) and gives its id. */
suspend fun SerializedContentRepository.upsert(state: SerializedContentState): Long =
    CoroutinesRoom.execute(database, true, SerializedContentWriter(this, state, 0)) as Long

suspend fun SerializedContentRepository.insertState(state: SerializedContentState) {
    upsert(state)
}

suspend fun SerializedContentRepository.update(state: SerializedContentState) {
    CoroutinesRoom.execute(database, true, SerializedContentWriter(this, state, 2))
}

private suspend fun SerializedContentRepository.runStatement(statement: SharedSqlStatement, articleId: String?): Int =
    CoroutinesRoom.execute(database, true, Callable {
        val compiled = statement.acquire()
        try {
            articleId?.let { compiled.bindString(1, it) }
            database.runInTransaction(Callable { compiled.executeUpdateDelete() })
        } finally {
            statement.release(compiled)
        }
    })

suspend fun SerializedContentRepository.deleteAll() {
    runStatement(__preparedStmtOfDeleteAll, null)
}

/** Deletes the article's whole history; its drafts stay. */
suspend fun SerializedContentRepository.deleteState(articleId: String) {
    runStatement(__preparedStmtOfReset, articleId)
}

/** Deletes the state [id] and every state after it. */
suspend fun SerializedContentRepository.clearHistory(id: Long, dispatcher: CoroutineDispatcher) = withContext(dispatcher) {
    var next = id
    while (next != -1L) {
        val state = findById(next) ?: break
        CoroutinesRoom.execute(database, true, SerializedContentWriter(this@clearHistory, state, 1))
        next = state.next
    }
}

/** Keeps one row per key: the saved customization replaces the one saved before. */
suspend fun SerializedContentRepository.storeData(data: SavedCustoDataEntity) {
    val id = findByArticleIdAndDraft(data.key, SAVED_CUSTO_DRAFT)?.id ?: 0L
    upsert(SerializedContentState(id, data.key, data.content, draft = SAVED_CUSTO_DRAFT))
}
