package app.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithoutReturn

/** Runs [body] in one transaction of [transacter]: all of its statements are written, or none. */
fun runInTransaction(transacter: Transacter, body: (TransactionWithoutReturn) -> Any?) {
    transacter.transaction { body(this) }
}
