package com.lanbedor.kustom.engine.repositories;

import java.util.concurrent.Callable;

/** Writes one SerializedContentState in a transaction: 0 inserts, 1 deletes, any other value updates. */
public final class SerializedContentWriter implements Callable<Object> {
    public final int operation;
    public final SerializedContentRepository repository;
    public final SerializedContentState entity;

    public SerializedContentWriter(SerializedContentRepository repository, SerializedContentState entity, int operation) {
        this.operation = operation;
        this.repository = repository;
        this.entity = entity;
    }

    /**
     * Operation 0 returns the Long from statement.a(). Operations 1 and any other value return
     * Wg.x_2.a and give no row count.
     */
    @Override
    public final Object call() {
        switch (this.operation) {
            case 0: {
                F3.v_2 database = repository.__db;
                // database.n() is reached only when binding and execution finish without throwing.
                // database.j() runs on every path, including failure.
                database.b();
                Long result;
                try {
                    SerializedContentInsertAdapter adapter = repository.__insertionAdapterOfSerializedContentState;
                    K3.i_2 statement = adapter.a();
                    long _result;
                    try {
                        adapter.f(statement, entity);
                        _result = statement.a();
                    } finally {
                        // The statement goes back to its adapter even when binding or execution
                        // throws, and this happens before database.n().
                        adapter.d(statement);
                    }
                    result = Long.valueOf(_result);
                    database.n();
                } finally {
                    database.j();
                }
                return result;
            }
            case 1: {
                F3.v_2 database = repository.__db;
                database.b();
                try {
                    // The deletion adapter is the mode-0 write adapter, which issues DELETE by id.
                    SerializedContentWriteAdapter adapter = repository.__deletionAdapterOfSerializedContentState;
                    K3.i_2 statement = adapter.a();
                    try {
                        adapter.f(statement, entity);
                        statement.b();
                    } finally {
                        adapter.d(statement);
                    }
                    database.n();
                } finally {
                    database.j();
                }
                return Wg.x_2.a;
            }
            default: {
                F3.v_2 database = repository.__db;
                database.b();
                try {
                    SerializedContentWriteAdapter adapter = repository.__updateAdapterOfSerializedContentState;
                    K3.i_2 statement = adapter.a();
                    try {
                        adapter.f(statement, entity);
                        statement.b();
                    } finally {
                        adapter.d(statement);
                    }
                    database.n();
                } finally {
                    database.j();
                }
                return Wg.x_2.a;
            }
        }
    }
}
