package app.article.db

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The article store's database (article.db): one table, ArticleEntity, whose columns are the
 * ones the store's statements and its row mapper use, in that order.
 */
object ArticleDatabase {

    val Schema: SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(
                null,
                """
                |CREATE TABLE ArticleEntity (
                |  id INTEGER PRIMARY KEY,
                |  productTag TEXT NOT NULL,
                |  category TEXT,
                |  subCategory TEXT,
                |  updatedAt INTEGER NOT NULL,
                |  productTitle TEXT,
                |  productImageUrl TEXT,
                |  isOutOfStock INTEGER NOT NULL,
                |  synchronizationState TEXT NOT NULL,
                |  isEditable INTEGER NOT NULL,
                |  articleScreen TEXT
                |)
                """.trimMargin(),
                0,
            )
            return QueryResult.Unit
        }

        // Version 1 is the only one, so there is nothing to migrate.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
