package app.di

import app.article.cache.ArticleStore
import app.article.db.ArticleDatabase
import app.article2.OpeningHourMapping.toPickupAddress
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.model.ArticleScreen
import app.model.SynchronizationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The articles of the old Room database are read back and moved into the article store at start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacyArticleDatabaseTest {

    @Test
    fun oldRowsMoveIntoTheArticleStore() = runBlocking(Dispatchers.Default) {
        val context = RuntimeEnvironment.getApplication()
        val legacy = LegacyArticleDatabase(context).database
        legacy.openHelper.writableDatabase.execSQL(
            "INSERT INTO Article VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>("41", "ALBUM_20x20", "albums", null, 1_700_000_000L, null, null, "img", 0, "SYNCHRONIZED", "CART_SCREEN", 1),
        )
        val rows = legacy.articleDao().selectAll()
        val store = ArticleStore(AndroidSqliteDriver(ArticleDatabase.Schema, context, null))
        store.updateAllArticles(rows.map { it.toPickupAddress() })

        val moved = store.getArticleById("41")
        assertEquals(ArticleScreen.CART_SCREEN, moved.articleScreen)
        assertEquals(SynchronizationState.SYNCHRONIZED, moved.synchronizationState)
        // A row that went straight to the cart is not editable; a missing title becomes empty.
        assertFalse(moved.isEditable)
        assertEquals("", moved.productTitle)
        // App runs the move off the main thread (Room refuses to clear on it).
        legacy.clearAllTables()
        assertTrue(legacy.articleDao().selectAll().isEmpty())
    }
}
