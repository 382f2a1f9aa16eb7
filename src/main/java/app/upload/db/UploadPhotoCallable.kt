/*
 * Runs one database write as a Callable, with the operation picked by the kind that the chosen
 * constructor sets. The id-list path builds a DELETE with one placeholder per id plus one for the
 * group. It checks the thread and transaction rules, then executes inside a transaction. The other
 * path borrows a shared statement, binds the group and the single argument, runs it in a
 * transaction, and returns the statement even on failure.
 */
package app.upload.db

import app.photo.db.EmailBlockBinding
import java.util.concurrent.Callable

// kind 0 deletes the listed photos of a group, any other kind runs the shared statement
internal class UploadPhotoCallable private constructor(
    private val kind: Int,
    private val database: Any,
    private val groupId: String,
    private val args: Any,
) : Callable<Unit> {

    /**
     * The two constructors take their arguments in different orders. Each one fixes the kind and
     * the type that call() casts database and args to.
     */
    constructor(database: EmailBlockBinding, groupId: String, args: String) : this(1, database, groupId, args)

    constructor(database: EditingStatus, args: List<String>, groupId: String) : this(0, database, groupId, args)

    override fun call() {
        when (kind) {
            0 -> {
                val ids = args as List<*>
                val sql = buildString {
                    append("DELETE FROM UploadPhotoEntity WHERE id in (")
                    val size = ids.size
                    // For ids [a, b, c] this builds `id in (?,?,?) AND group_id = ?`, so there are
                    // four parameters.
                    ids.forEachIndexed { i, _ ->
                        append("?")
                        if (i < size - 1) append(",")
                    }
                    append(") AND group_id = ?")
                }
                val binding = database as EditingStatus
                val db = binding.db
                db.assertNotMainThread()
                // Refuses to run outside an open transaction while a suspending transaction is
                // recorded.
                if (!db.openHelper().writableDatabase().inTransaction() && db.suspendingTransaction.get() != null) {
                    throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
                }
                val stmt = db.openHelper().writableDatabase().compileStatement(sql)
                ids.forEachIndexed { i, id -> stmt.bindString(i + 1, id as String) }
                // The group id takes the last index, size + 1, for example 4 for three ids.
                stmt.bindString(ids.size + 1, groupId)
                db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val args2 = database as EmailBlockBinding
                val onComplete = args2.helper as AddPagesContinuation
                val db = args2.db
                // The acquired statement is released in the outer finally, so it goes back even if
                // the transaction throws.
                val stmt = onComplete.acquire()
                stmt.bindString(1, groupId)
                stmt.bindString(2, args as String)
                try {
                    db.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    onComplete.release(stmt)
                }
            }
        }
    }
}
