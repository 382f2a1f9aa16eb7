/*
 * Gives coroutine callers access to SerializedContentState rows through a RoomDatabase. The
 * constructor builds one insert adapter, a delete adapter (mode 0), an update adapter (mode 1) and
 * two SharedSqlStatement instances. SerializedContentWriter and SerializedContentReader read these
 * fields. Each finder acquires a pooled query, binds its arguments and passes a
 * SerializedContentReader to CoroutinesRoom.execute, and the reader releases that query after
 * running it.
 */
package com.lanbedor.kustom.engine.repositories;

import storage.SharedSqlStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

public final class SerializedContentRepository {
    public final SerializedContentInsertAdapter __insertionAdapterOfSerializedContentState;
    public final SerializedContentWriteAdapter __updateAdapterOfSerializedContentState;
    public final SharedSqlStatement __preparedStmtOfDeleteAll;
    public final SharedSqlStatement __preparedStmtOfReset;
    public final RoomDatabase __db;
    public final SerializedContentWriteAdapter __deletionAdapterOfSerializedContentState;

    public SerializedContentRepository(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSerializedContentState = new SerializedContentInsertAdapter(db, 1);
        this.__deletionAdapterOfSerializedContentState = new SerializedContentWriteAdapter(db, 0);
        this.__updateAdapterOfSerializedContentState = new SerializedContentWriteAdapter(db, 1);
        this.__preparedStmtOfDeleteAll = new SharedSqlStatement(db, 2);
        this.__preparedStmtOfReset = new SharedSqlStatement(db, 3);
    }

    /**
     * The call resolves through the continuation to the matching row, or to null when no row has
     * both values. Parameter 1 is draft and parameter 2 is articleId, following their order in the
     * SQL.
     */
    public final Object findByArticleIdAndDraft(String articleId, int draft, Continuation<? super SerializedContentState> continuation) {
        // The 2 sizes the pooled query for two bound arguments. Ownership passes to the reader,
        // which releases it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SerializedContentState WHERE draft = ? AND articleId = ?", 2);
        _statement.bindLong(1, draft);
        _statement.bindString(2, articleId);
        CancellationSignal signal = new CancellationSignal();
        SerializedContentReader reader = new SerializedContentReader(this, _statement, 2);
        // The false runs the reader outside a transaction. The signal lets Room cancel the query
        // if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, signal, reader, continuation);
    }

    /**
     * Resolves to the row with this id, or null if there is none.
     */
    public final Object findById(long id, Continuation<? super SerializedContentState> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SerializedContentState WHERE id = ?", 1);
        _statement.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        SerializedContentReader reader = new SerializedContentReader(this, _statement, 1);
        return CoroutinesRoom.execute(this.__db, false, signal, reader, continuation);
    }

    public final RoomDatabase getDatabase() {
        return __db;
    }
}
