package com.lanbedor.kustom.engine.repositories;

import storage.SharedSqlStatement;

import android.os.CancellationSignal;

public final class SerializedContentRepository {
    public final SerializedContentInsertAdapter __insertionAdapterOfSerializedContentState;
    public final SerializedContentWriteAdapter __updateAdapterOfSerializedContentState;
    public final SharedSqlStatement __preparedStmtOfDeleteAll;
    public final SharedSqlStatement __preparedStmtOfReset;
    public final F3.v_2 __db;
    public final SerializedContentWriteAdapter __deletionAdapterOfSerializedContentState;

    /**
     * The deletion adapter uses mode 0, which builds DELETE. The update adapter uses mode 1, which
     * builds UPDATE, because SerializedContentWriteAdapter treats every nonzero mode as an update.
     */
    public SerializedContentRepository(F3.v_2 db) {
        this.__db = db;
        this.__insertionAdapterOfSerializedContentState = new SerializedContentInsertAdapter(db, 1);
        this.__deletionAdapterOfSerializedContentState = new SerializedContentWriteAdapter(db, 0);
        this.__updateAdapterOfSerializedContentState = new SerializedContentWriteAdapter(db, 1);
        this.__preparedStmtOfDeleteAll = new SharedSqlStatement(db, 2);
        this.__preparedStmtOfReset = new SharedSqlStatement(db, 3);
    }

    public final Object findByArticleIdAndDraft(String articleId, int draft, ah.e_2 continuation) {
        // The 2 matches the placeholder count. Draft binds to index 1 and articleId to index 2,
        // following the SQL text.
        F3.z_2 _statement = F3.z_2.a(2, "SELECT * FROM SerializedContentState WHERE draft = ? AND articleId = ?");
        _statement.m(1, draft);
        _statement.c(2, articleId);
        CancellationSignal signal = new CancellationSignal();
        // The variant passed here does not change how the row is mapped.
        SerializedContentReader reader = new SerializedContentReader(this, _statement, 2);
        return F3.g_2.b(this.__db, signal, reader, continuation);
    }

    public final Object findById(long id, ah.e_2 continuation) {
        F3.z_2 _statement = F3.z_2.a(1, "SELECT * FROM SerializedContentState WHERE id = ?");
        _statement.m(1, id);
        // Each query gets its own CancellationSignal.
        CancellationSignal signal = new CancellationSignal();
        SerializedContentReader reader = new SerializedContentReader(this, _statement, 1);
        return F3.g_2.b(this.__db, signal, reader, continuation);
    }
}
