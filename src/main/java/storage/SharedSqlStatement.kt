package storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The history DAO's prepared statements: kind 2 empties the history table, kind 3 resets one
 * article (deletes its history rows, its drafts stay; the article id is bound at 1).
 */
class SharedSqlStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        2 -> "DELETE FROM SerializedContentState"
        else -> "DELETE FROM SerializedContentState WHERE articleId = ? AND draft = -1"
    }
}
