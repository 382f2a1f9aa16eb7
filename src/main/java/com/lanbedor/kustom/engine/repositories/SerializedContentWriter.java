/*
 * Performs one write on a SerializedContentState inside its own transaction, using the
 * repository's insert, delete or update adapter depending on the operation. Every branch follows
 * the same order: begin the transaction, acquire the adapter's statement, bind the entity,
 * execute, release the statement, mark the transaction successful, then end it. The database and
 * adapters are all read from the repository's fields.
 */
package com.lanbedor.kustom.engine.repositories;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Writes one SerializedContentState in a transaction: 0 inserts, 1 deletes, any other value updates. */
public final class SerializedContentWriter implements Callable<Object> {
    /**
     * Any value other than 0 and 1 selects the update branch.
     */
    public final int operation;
    public final SerializedContentRepository repository;
    public final SerializedContentState entity;

    public SerializedContentWriter(SerializedContentRepository repository, SerializedContentState entity, int operation) {
        this.operation = operation;
        this.repository = repository;
        this.entity = entity;
    }

    /**
     * Operation 0 returns the Long from executeInsert(). Operations 1 and any other value return
     * Unit and give no row count.
     */
    @Override
    public final Object call() {
        switch (this.operation) {
            case 0: {
                RoomDatabase database = repository.__db;
                // setTransactionSuccessful() is reached only when binding and execution finish without
                // throwing. endTransaction() runs on every path, including failure.
                database.beginTransaction();
                Long result;
                try {
                    SerializedContentInsertAdapter adapter = repository.__insertionAdapterOfSerializedContentState;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long _result;
                    try {
                        adapter.bind(statement, entity);
                        // executeInsert returns the new row id, or -1 if SQLite reports that the
                        // insert did not happen.
                        _result = statement.executeInsert();
                    } finally {
                        // The statement goes back to its adapter even when binding or execution
                        // throws, and this happens before setTransactionSuccessful().
                        adapter.release(statement);
                    }
                    result = Long.valueOf(_result);
                    // This is reached only after the id has been boxed, so an exception anywhere
                    // earlier leaves the transaction unmarked and endTransaction rolls it back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            case 1: {
                RoomDatabase database = repository.__db;
                database.beginTransaction();
                try {
                    SerializedContentWriteAdapter adapter = repository.__deletionAdapterOfSerializedContentState;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, entity);
                        // The affected-row count is discarded, so deleting an id that has no row
                        // changes nothing and still commits.
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                RoomDatabase database = repository.__db;
                database.beginTransaction();
                try {
                    SerializedContentWriteAdapter adapter = repository.__updateAdapterOfSerializedContentState;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, entity);
                        // An id with no row updates nothing and still commits. A constraint
                        // conflict throws instead, skipping setTransactionSuccessful so the
                        // transaction is rolled back.
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
