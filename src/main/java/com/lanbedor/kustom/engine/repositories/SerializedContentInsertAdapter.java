package com.lanbedor.kustom.engine.repositories;

public final class SerializedContentInsertAdapter extends F3.j_2 {
    @Override
    public final String b() {
        // An id of 0 is bound as NULL through nullif. OR REPLACE replaces a row that conflicts on
        // a unique key instead of failing.
        return "INSERT OR REPLACE INTO `SerializedContentState` (`id`,`articleId`,`content`,`previous`,`next`,`draft`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void f(K3.i_2 statement, Object o) {
        SerializedContentState value = (SerializedContentState) o;
        // The indexes follow the order of the placeholders, starting at 1.
        statement.m(1, value.id);
        statement.c(2, value.articleId);
        statement.p(3, value.content);
        statement.m(4, value.previous);
        statement.m(5, value.next);
        statement.m(6, value.draft);
    }

    public SerializedContentInsertAdapter(F3.v_2 database, int i) {
        super(database, i);
    }
}
