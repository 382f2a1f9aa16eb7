/*
 * Binds five values to a prepared statement at positions 0 to 4, in this order: category,
 * subCategory, isEditable, isOutOfStock, updatedAt.
 */
package Gb

import app.cash.sqldelight.db.SqlPreparedStatement

public class ArticleFlagsBinder(
  private val category: String,
  private val subCategory: String,
  private val isEditable: Boolean,
  private val isOutOfStock: Boolean,
  private val updatedAt: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The binding order must match the order of the placeholders in the statement this binder is
   * used with.
   */
  override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, category)
    statement.bindString(1, subCategory)
    statement.bindBoolean(2, isEditable)
    statement.bindBoolean(3, isOutOfStock)
    statement.bindLong(4, updatedAt)
  }
}
