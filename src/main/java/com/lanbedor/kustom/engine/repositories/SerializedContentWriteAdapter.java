package com.lanbedor.kustom.engine.repositories;

/** Mode 0 deletes a SerializedContentState by id, any other mode updates it. */
public final class SerializedContentWriteAdapter extends F3.j_2 {
    public final int mode;

    public SerializedContentWriteAdapter(F3.v_2 database, int mode) {
        super(database, 0);
        this.mode = mode;
    }

    @Override
    public final String b() {
        switch (mode) {
            case 0:
                // Only the id is bound for a delete, so the other fields of the entity are never
                // read.
                return "DELETE FROM `SerializedContentState` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `SerializedContentState` SET `id` = ?,`articleId` = ?,`content` = ?,`previous` = ?,`next` = ?,`draft` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void f(K3.i_2 statement, Object o) {
        switch (mode) {
            case 0:
                statement.m(1, ((SerializedContentState) o).id);
                return;
            default: {
                SerializedContentState value = (SerializedContentState) o;
                statement.m(1, value.id);
                statement.c(2, value.articleId);
                statement.p(3, value.content);
                statement.m(4, value.previous);
                statement.m(5, value.next);
                statement.m(6, value.draft);
                // The old id is bound again for the WHERE clause. The row is therefore found by
                // its current id, and the SET part cannot move it to a different id.
                statement.m(7, value.id);
                return;
            }
        }
    }
}
