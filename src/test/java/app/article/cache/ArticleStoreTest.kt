/*
 * Runs ArticleStore on a SQLDelight Android driver with no database name. Such a driver uses an
 * in-memory database, and JUnit creates a new instance for each test, so each test starts empty.
 * The tests insert articles, read them by id and by screen, and move one to another screen. They
 * also delete singly and in batches, and merge a list through updateAllArticles.
 */
package app.article.cache

import org.robolectric.RuntimeEnvironment
import app.article.db.ArticleDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.model.Article
import app.model.ArticleScreen
import app.model.SynchronizationState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The article store keeps the app's articles in SQLite and gives them back by id and by screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleStoreTest {

    /**
     * A null name gives an in-memory database that lives only as long as this test instance.
     */
    private val store = ArticleStore(AndroidSqliteDriver(ArticleDatabase.Schema, RuntimeEnvironment.getApplication(), null))

    /**
     * Only id, screen and category vary, so two calls with the same arguments build equal articles
     * for assertEquals.
     */
    private fun article(id: String, screen: ArticleScreen?, category: String? = "prints") = Article(
        id, "PRINT_10x15", category, null, 1_700_000_000L, "Prints", null, false,
        SynchronizationState.SYNCHRONIZED, screen, true,
    )

    @Test
    fun articlesRoundTripThroughTheStore() = runBlocking {
        store.insertArticle(article("12", ArticleScreen.DRAFT_SCREEN))
        store.insertArticle(article("13", ArticleScreen.DRAFT_SCREEN, category = null))
        // A null category is expected to round-trip, and rows come back in insertion order.
        assertEquals(listOf(article("12", ArticleScreen.DRAFT_SCREEN), article("13", ArticleScreen.DRAFT_SCREEN, null)),
            store.getArticlesByScreen(ArticleScreen.DRAFT_SCREEN))

        store.updateArticleScreen("12", ArticleScreen.CART_SCREEN)
        // updateArticleScreen changes only the screen; the row is read back by id.
        assertEquals(ArticleScreen.CART_SCREEN, store.getArticleById("12").articleScreen)

        store.deleteArticles(listOf("12", "13"))
        assertTrue(store.getArticlesByScreen(ArticleScreen.CART_SCREEN).isEmpty())
        assertTrue(store.getArticlesByScreen(ArticleScreen.DRAFT_SCREEN).isEmpty())
    }

    @Test
    fun nullScreenIsMatchedAndUnknownIdsFail() = runBlocking {
        store.insertArticle(article("20", null))
        store.insertArticle(article("21", ArticleScreen.CART_SCREEN))
        // A null screen matches only rows whose screen is null; article 21, on the cart screen, is
        // not returned.
        assertEquals(listOf("20"), store.getArticlesByScreen(null).map { it.id })

        store.deleteArticle("20")
        // A missing id throws NullPointerException; getArticleById never returns null for it.
        assertThrows(NullPointerException::class.java) { runBlocking { store.getArticleById("20") } }
        // A failing id rolls back the whole batch delete.
        assertThrows(NumberFormatException::class.java) { runBlocking { store.deleteArticles(listOf("21", "x")) } }
        // Article 21 is still on the cart screen after the failed batch.
        assertEquals(listOf("21"), store.getArticlesByScreen(ArticleScreen.CART_SCREEN).map { it.id })
    }

    @Test
    fun updateAllArticlesUpdatesStoredRowsAndInsertsNewOnes() = runBlocking {
        store.insertArticle(article("30", ArticleScreen.CART_SCREEN))
        // The renamed copy also asks for the draft screen, which the store does not apply to the
        // stored row.
        val renamed = article("30", ArticleScreen.DRAFT_SCREEN).copy(productTitle = "Album", isOutOfStock = true)
        store.updateAllArticles(listOf(renamed, article("31", ArticleScreen.DRAFT_SCREEN)))
        // The stored row keeps its screen; only title, image, stock and editable flags change.
        assertEquals(renamed.copy(articleScreen = ArticleScreen.CART_SCREEN), store.getArticleById("30"))
        // Article 31 was new, so it is inserted with its own draft screen, while 30 stays on the
        // cart screen.
        assertEquals(listOf("31"), store.getArticlesByScreen(ArticleScreen.DRAFT_SCREEN).map { it.id })
    }
}
