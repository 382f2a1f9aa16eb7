/*
 * Runs one prepared Room query against the repository's database and maps the first result row to
 * a SerializedContentState, or returns null when nothing matched. The repository binds the query's
 * arguments, builds a reader with a variant (1 from findById, 2 from findByArticleIdAndDraft) and
 * hands it to CoroutinesRoom.execute, which calls call(). Because call() releases the query on
 * every path, each instance serves a single execution.
 */
package com.lanbedor.kustom.engine.repositories;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/** Reads at most one SerializedContentState row for the given query; every variant runs the same mapping. */
public final class SerializedContentReader implements Callable<SerializedContentState> {
    /**
     * Picks the switch branch in call(). Any value other than 0 and 1 goes to default.
     */
    public final int variant;
    public final SerializedContentRepository repository;
    /**
     * Owned by this reader once constructed. call() releases it, so nothing may use it after call
     * returns or throws.
     */
    public final RoomSQLiteQuery statement;

    public SerializedContentReader(SerializedContentRepository repository, RoomSQLiteQuery statement, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.statement = statement;
    }

    @Override
    public final SerializedContentState call() {
        switch (variant) {
            case 0: {
                RoomDatabase database = repository.__db;
                // The false argument asks Room not to copy the cursor, and the null argument means
                // no cancellation signal is passed to the query itself.
                Cursor _cursor = DBUtil.query(database, this.statement, false, null);
                try {
                    // Indexes are resolved by column name before any row is read, so a result
                    // missing any of the six columns throws IllegalArgumentException even when it
                    // has no rows.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
                    int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                    SerializedContentState _result = null;
                    // Only the first row is read. If several rows match, for example two rows with
                    // the same articleId and draft 1, the rest are ignored, and since the SQL has
                    // no ORDER BY, which row comes first is not fixed.
                    if (_cursor.moveToFirst()) {
                        // draft is read with getInt, while id, previous and next are read with
                        // getLong.
                        _result = new SerializedContentState(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfArticleId), _cursor.getBlob(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfPrevious), _cursor.getLong(_cursorIndexOfNext), _cursor.getInt(_cursorIndexOfDraft));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, whether mapping
                    // returned or threw. Releasing hands the RoomSQLiteQuery back to Room's pool
                    // for reuse.
                    _cursor.close();
                    this.statement.release();
                }
            }
            // Same query, mapping and cleanup as case 0.
            case 1: {
                RoomDatabase database = repository.__db;
                Cursor _cursor = DBUtil.query(database, this.statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
                    int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                    SerializedContentState _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new SerializedContentState(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfArticleId), _cursor.getBlob(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfPrevious), _cursor.getLong(_cursorIndexOfNext), _cursor.getInt(_cursorIndexOfDraft));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    this.statement.release();
                }
            }
            // Reached by variant 2 and any other value, with the same steps as case 0.
            default: {
                RoomDatabase database = repository.__db;
                Cursor _cursor = DBUtil.query(database, this.statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
                    int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                    SerializedContentState _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new SerializedContentState(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfArticleId), _cursor.getBlob(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfPrevious), _cursor.getLong(_cursorIndexOfNext), _cursor.getInt(_cursorIndexOfDraft));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    this.statement.release();
                }
            }
        }
    }
}
