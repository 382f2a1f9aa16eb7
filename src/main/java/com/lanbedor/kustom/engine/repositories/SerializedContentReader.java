package com.lanbedor.kustom.engine.repositories;

import android.database.Cursor;

import java.util.concurrent.Callable;

/** Reads at most one SerializedContentState row for the given query; every variant runs the same mapping. */
public final class SerializedContentReader implements Callable<SerializedContentState> {
    public final int variant;
    public final SerializedContentRepository repository;
    public final F3.z_2 statement;

    public SerializedContentReader(SerializedContentRepository repository, F3.z_2 statement, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.statement = statement;
    }

    /**
     * Every variant maps the same six columns in the same way. The variant number picks a branch
     * but never changes the result.
     */
    @Override
    public final SerializedContentState call() {
        switch (variant) {
            case 0: {
                F3.v_2 database = repository.__db;
                Cursor _cursor = Sd.m0_2.J(database, this.statement);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter
                    // to the mapping.
                    int _cursorIndexOfId = Cd.b_2.B(_cursor, "id");
                    int _cursorIndexOfArticleId = Cd.b_2.B(_cursor, "articleId");
                    int _cursorIndexOfContent = Cd.b_2.B(_cursor, "content");
                    int _cursorIndexOfPrevious = Cd.b_2.B(_cursor, "previous");
                    int _cursorIndexOfNext = Cd.b_2.B(_cursor, "next");
                    int _cursorIndexOfDraft = Cd.b_2.B(_cursor, "draft");
                    SerializedContentState _result = null;
                    // Only the first row is read and any further rows are ignored. An empty result
                    // returns null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        _result = new SerializedContentState(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfArticleId), _cursor.getBlob(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfPrevious), _cursor.getLong(_cursorIndexOfNext), _cursor.getInt(_cursorIndexOfDraft));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    this.statement.release();
                }
            }
            case 1: {
                F3.v_2 database = repository.__db;
                Cursor _cursor = Sd.m0_2.J(database, this.statement);
                try {
                    int _cursorIndexOfId = Cd.b_2.B(_cursor, "id");
                    int _cursorIndexOfArticleId = Cd.b_2.B(_cursor, "articleId");
                    int _cursorIndexOfContent = Cd.b_2.B(_cursor, "content");
                    int _cursorIndexOfPrevious = Cd.b_2.B(_cursor, "previous");
                    int _cursorIndexOfNext = Cd.b_2.B(_cursor, "next");
                    int _cursorIndexOfDraft = Cd.b_2.B(_cursor, "draft");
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
            default: {
                F3.v_2 database = repository.__db;
                Cursor _cursor = Sd.m0_2.J(database, this.statement);
                try {
                    int _cursorIndexOfId = Cd.b_2.B(_cursor, "id");
                    int _cursorIndexOfArticleId = Cd.b_2.B(_cursor, "articleId");
                    int _cursorIndexOfContent = Cd.b_2.B(_cursor, "content");
                    int _cursorIndexOfPrevious = Cd.b_2.B(_cursor, "previous");
                    int _cursorIndexOfNext = Cd.b_2.B(_cursor, "next");
                    int _cursorIndexOfDraft = Cd.b_2.B(_cursor, "draft");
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
