/*
 * Supplies Room with an insert-or-replace statement for SerializedContentState and binds an
 * entity's six fields to its placeholders in column order.
 */
package com.lanbedor.kustom.engine.repositories;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SerializedContentInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, leaving the table's key rules to pick
        // the id. With OR REPLACE, a row that clashes on a key is replaced rather than failing.
        return "INSERT OR REPLACE INTO `SerializedContentState` (`id`,`articleId`,`content`,`previous`,`next`,`draft`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Any object other than a SerializedContentState makes this cast throw ClassCastException.
        SerializedContentState value = (SerializedContentState) o;
        statement.bindLong(1, value.id);
        statement.bindString(2, value.articleId);
        statement.bindBlob(3, value.content);
        statement.bindLong(4, value.previous);
        statement.bindLong(5, value.next);
        statement.bindLong(6, value.draft);
    }

    public SerializedContentInsertAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
