/*
 * Stand-in for SQLDelight's Android driver (app.cash.sqldelight:android-driver), whose AAR the
 * registry does not serve; the SQLDelight runtime itself is the real library. It runs the
 * statements on the platform's SQLite through SQLiteOpenHelper: the schema creates the database
 * on first open, binders use 0-based indices, queries hand their cursor to the mapper,
 * transactions nest per thread, and listeners hear of the tables a statement changed.
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * Only the schema, context and name are taken; SQLDelight's driver also accepts an open-helper
 * factory, a callback and a statement cache size, none of which exist in this stub.
 */
class AndroidSqliteDriver(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String? = null,
) : SqlDriver {

    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()
    private val transactions = ThreadLocal<Transaction?>()

    // The database being created or upgraded: the schema's statements run on it while the helper
    // is still opening.
    private var opening: SQLiteDatabase? = null

    private val helper = object : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) = withOpening(db) { schema.create(this@AndroidSqliteDriver) }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            withOpening(db) { schema.migrate(this@AndroidSqliteDriver, oldVersion.toLong(), newVersion.toLong()) }
    }

    private val database: SQLiteDatabase get() = opening ?: helper.writableDatabase

    private fun withOpening(db: SQLiteDatabase, block: () -> Unit) {
        opening = db
        try {
            block()
        } finally {
            opening = null
        }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        // The identifier is ignored, so every call compiles and closes its own statement;
        // SQLDelight's driver keeps compiled statements in a cache keyed by that identifier.
        val statement = database.compileStatement(sql)
        try {
            binders?.invoke(ProgramBinder(statement))
            return QueryResult.Value(statement.executeUpdateDelete().toLong())
        } finally {
            statement.close()
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val cursor = database.rawQueryWithFactory({ _, masterQuery, editTable, query ->
            binders?.invoke(ProgramBinder(query))
            SQLiteCursor(masterQuery, editTable, query)
        }, sql, null, null)
        return cursor.use { mapper(CursorRows(it)) }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        if (enclosing == null) database.beginTransactionNonExclusive()
        val transaction = Transaction(enclosing)
        transactions.set(transaction)
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) } }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners[it]?.remove(listener) } }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val heard = linkedSetOf<Query.Listener>()
        synchronized(listeners) { queryKeys.forEach { key -> listeners[key]?.let { heard.addAll(it) } } }
        heard.forEach { it.queryResultsChanged() }
    }

    override fun close() = helper.close()

    // Only the outermost transaction touches SQLite; an inner one hands control back to it.
    private inner class Transaction(override val enclosingTransaction: Transaction?) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    private class ProgramBinder(private val program: SQLiteProgram) : SqlPreparedStatement {
        override fun bindBytes(index: Int, bytes: ByteArray?) =
            if (bytes == null) program.bindNull(index + 1) else program.bindBlob(index + 1, bytes)

        override fun bindLong(index: Int, long: Long?) =
            if (long == null) program.bindNull(index + 1) else program.bindLong(index + 1, long)

        override fun bindDouble(index: Int, double: Double?) =
            if (double == null) program.bindNull(index + 1) else program.bindDouble(index + 1, double)

        override fun bindString(index: Int, string: String?) =
            if (string == null) program.bindNull(index + 1) else program.bindString(index + 1, string)

        override fun bindBoolean(index: Int, boolean: Boolean?) = bindLong(index, boolean?.let { if (it) 1L else 0L })
    }

    private class CursorRows(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())

        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)

        override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
    }
}
