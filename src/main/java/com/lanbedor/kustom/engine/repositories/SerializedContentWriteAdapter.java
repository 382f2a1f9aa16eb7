/*
 * Gives Room either a delete or an update statement for SerializedContentState, fixed by the mode
 * chosen at construction. createQuery and bind switch on the same mode, so the placeholders and
 * bound values match. The repository keeps one instance per mode, and SerializedContentWriter uses
 * both.
 */
package com.lanbedor.kustom.engine.repositories;

/** Mode 0 deletes a SerializedContentState by id, any other mode updates it. */
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SerializedContentWriteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    public SerializedContentWriteAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `SerializedContentState` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT makes a constraint conflict abort this statement with an
                // exception.
                return "UPDATE OR ABORT `SerializedContentState` SET `id` = ?,`articleId` = ?,`content` = ?,`previous` = ?,`next` = ?,`draft` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        switch (mode) {
            case 0:
                statement.bindLong(1, ((SerializedContentState) o).id);
                return;
            default: {
                SerializedContentState value = (SerializedContentState) o;
                // The statement has seven placeholders: 1 to 6 set the new values and 7 is the
                // WHERE id. Both receive value.id, so an entity with id 5 rewrites only row 5 and
                // keeps its id.
                statement.bindLong(1, value.id);
                statement.bindString(2, value.articleId);
                statement.bindBlob(3, value.content);
                statement.bindLong(4, value.previous);
                statement.bindLong(5, value.next);
                statement.bindLong(6, value.draft);
                statement.bindLong(7, value.id);
                return;
            }
        }
    }
}
