package com.lanbedor.feature.cart.ui

import android.app.Activity
import android.content.Intent
import app.cart.ui.ArticleDetailBottomSheet
import app.cart.ui.CartResultHandler
import androidx.activity.result.ActivityResult
import app.api3.SessionRepository
import cart.ResourceSnackbarState
import kotlinx.coroutines.runBlocking
import app.article2.ArticleManager
import app.article.cache.SyncStateUpdater
import app.model.ArticleScreen
import app.model.SynchronizationState
import com.valnoro.polabox.App
import android.os.Looper
import android.content.ComponentName
import android.provider.Settings
import com.lanbedor.upload.service.UploadService
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api3.ApiHelpers
import cart.PromoCodeBanner
import com.lanbedor.api.v2.model.ApiArticle
import com.valnoro.polabox.login.LoginActivity
import org.robolectric.shadows.ShadowDialog
import requests.ArticleCreateRequest
import stubs.server.StubServer
import java.time.Duration
import com.lanbedor.feature.cart.model.UploadErrorInfo
import lifecycle.JsonUtils
import org.robolectric.RuntimeEnvironment
import app.resources8.StringResources
import cart.FilledCartState
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The cart lists what the server's cart holds, an article's edit opens its customization again, failed uploads are handed back. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    @After
    fun reset() = JobSteps.reset()

    /** The cart lists the server's article; its sheet's edit opens the scheduler on it. */
    @Test
    fun cartListsTheArticleAndItsEditReopensTheCustomization() {
        val (article, editor) = editedInCart("photo-book-a4")
        assertEquals(1, article.quantity)
        assertFalse(article.isDirectToCart)
        assertEquals(article.id to "photo-book-a4", LaunchParams.from(editor).let { it.articleId to it.productConfig.productSlug })
    }

    /** An article whose product is out of stock opens on the first format that the stand-in offers in its place. */
    @Test
    fun outOfStockArticleOpensOnASwitchProduct() {
        val (article, editor) = editedInCart("poster-50x70")
        assertTrue(article.isOutOfStock)
        assertEquals(article.id to "print-20x30", LaunchParams.from(editor).let { it.articleId to it.productConfig.productSlug })
    }

    /** A new article of [product] in the cart, as the cart lists it, and the intent that its sheet's edit starts the scheduler with. */
    private fun editedInCart(product: String): Pair<UiArticle.Synchronized, Intent> {
        val id = JobSteps.signedInWithArticle(product, inCart = true)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val article = JobSteps.waitFor {
            (cart.cartViewModel.state.value.cartState as? FilledCartState)?.articles?.firstOrNull { it.id == id }
        } as UiArticle.Synchronized
        JobSteps.click(cart.window.decorView, article.title)
        val sheet = JobSteps.waitFor { cart.supportFragmentManager.findFragmentByTag("article_detail") as ArticleDetailBottomSheet? }
        JobSteps.click(sheet.requireDialog().window!!.decorView, cart.getString(StringResources.cart_edit_product))
        val editor = JobSteps.waitFor { shadowOf(cart).nextStartedActivityForResult }.intent
        assertEquals(KustomSchedulerActivity::class.java.name, editor.component!!.className)
        return article to editor
    }

    /** The failed-upload screen, opened as the cart opens it, counts the errors; its retry hands the article back. */
    @Test
    fun failedUploadScreenHandsTheRetryBack() {
        JobSteps.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), ErrorUploadActivity::class.java).putExtra("article", JsonUtils.toJson(UploadErrorInfo("a1", 3, listOf("E1", "E2", "E1"), emptyList())))
        val screen = Robolectric.buildActivity(ErrorUploadActivity::class.java, intent).setup().get()
        JobSteps.waitFor { JobSteps.texts(screen.window.decorView).takeIf { "E1(2), E2(1)" in it } }
        JobSteps.click(screen.window.decorView, screen.getString(StringResources.cta_retry))
        JobSteps.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("a1", shadowOf(screen).resultIntent.getStringExtra("article_id"))
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("is_fatal_error", true))
    }

    /**
     * A fatal upload error offers to fix the design, to move the article to the drafts or to delete it; the cart
     * opens the editor, or moves the article out of the cart into the drafts, as the sheet answers.
     */
    @Test
    fun fatalUploadErrorOffersFixDraftsOrDelete() {
        val id = JobSteps.signedInWithArticle("photo-book-a4", inCart = true)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val article = JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.articles?.firstOrNull { it.id == id } } as UiArticle.Synchronized
        fun choose(label: Int): Intent {
            val intent = Intent(cart, ErrorUploadActivity::class.java).putExtra("article", JsonUtils.toJson(UploadErrorInfo(id, 2, listOf("E9", "E9"), listOf("a.jpg", "b.jpg")))).putExtra("title", article.title)
            val screen = Robolectric.buildActivity(ErrorUploadActivity::class.java, intent).setup().get()
            JobSteps.waitFor { JobSteps.texts(screen.window.decorView).takeIf { article.title in it && screen.getString(StringResources.upload_fatal_error_title_plural, 2) in it } }
            JobSteps.click(screen.window.decorView, screen.getString(label))
            JobSteps.waitFor { screen.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            return shadowOf(screen).resultIntent
        }
        assertTrue(choose(StringResources.cart_delete_product).getBooleanExtra("is_fatal_error", false))
        // Fix my design: the cart opens the article's editor.
        CartResultHandler(cart, 1).onActivityResult(ActivityResult(Activity.RESULT_OK, choose(StringResources.upload_fix_my_design)))
        val editor = JobSteps.waitFor { shadowOf(cart).nextStartedActivityForResult }.intent
        assertEquals(id, LaunchParams.from(editor).articleId)
        // Move to drafts: the article leaves the cart for the drafts.
        CartResultHandler(cart, 1).onActivityResult(ActivityResult(Activity.RESULT_OK, choose(StringResources.upload_move_to_drafts)))
        JobSteps.waitFor { (cart.cartViewModel.state.value.snackbarState as? ResourceSnackbarState)?.takeIf { it.messageRes == StringResources.cart_move_to_drafts_snackbar_success } }
        val screens = runBlocking { SessionRepository.getApiService().getArticlesIdsByScreen() }
        assertEquals(listOf(id), screens.draftArticleIds.map { it.toString() })
        assertTrue(screens.cartArticleIds.isEmpty())
    }

    /** Past the free-shipping threshold the banner offers the code; swiped, the code is in the cart. */
    @Test
    fun swipedBannerAppliesTheFreeShippingCode() {
        JobSteps.signedInWithArticle("photo-book-a4", inCart = true)
        inCart("photo-book-a4")
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val banner = JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.promoBannerState as? PromoCodeBanner }
        val node = JobSteps.waitFor { JobSteps.node(cart.window.decorView) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == banner.text.text } == true } }
        swipe(cart, node)
        JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.promos?.takeIf { promos -> promos.any { it.code == "FREESHIP" } } }
    }

    /** A guest whose cart can't be shipped (a gift card) is asked to log in before the checkout, and may close the modal. */
    @Test
    fun guestWithACartThatCantBeShippedLogsInFirst() {
        StubServer.start()
        JobSteps.reset()
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val uploads = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), uploads.onBind(null))
        runBlocking { SessionRepository.registerSession() }
        inCart("gift-card")
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.takeIf { it.isCheckOutBtnEnabled && !it.isLoading } }
        // The upload service's first answer builds the cart once more (and would close the modal): it is let through first.
        settle()
        assertFalse(cart.cartViewModel.state.value.isLoggedIn)
        JobSteps.click(cart.window.decorView, cart.getString(StringResources.cart_checkout))
        val modal = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        JobSteps.waitFor { JobSteps.texts(modal.window!!.decorView).takeIf { cart.getString(StringResources.cart_requires_login_alert_message) in it } }
        assertEquals(null, shadowOf(cart).nextStartedActivity)
        // Closed, the modal stays closed until the next checkout.
        JobSteps.click(modal.window!!.decorView, cart.getString(StringResources.cta_cancel))
        JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.takeIf { !it.isModalForceLoginVisible } }
        JobSteps.click(cart.window.decorView, cart.getString(StringResources.cart_checkout))
        val again = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        JobSteps.click(again.window!!.decorView, cart.getString(StringResources.cart_requires_login_alert_action))
        assertEquals(LoginActivity::class.java.name, JobSteps.waitFor { shadowOf(cart).nextStartedActivity }.component!!.className)
    }

    /** The sheets of the articles the cart can't show yet: one out of sync moves to the drafts, one uploading is deleted. */
    @Test
    fun articlesOutOfSyncOrUploadingOpenTheirSheets() {
        JobSteps.signedInWithArticle("photo-book-a5")
        val app = RuntimeEnvironment.getApplication() as App
        val manager = ArticleManager(app, app.appComponent)
        fun local(state: SynchronizationState) = runBlocking {
            val id = manager.createArticle("photo-book-a4", null).toString()
            ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().addArticleToCart(id) }
            manager.setArticleScreen(id, ArticleScreen.CART_SCREEN)
            SyncStateUpdater(manager.articleStorage, id, state)(this)
            id
        }
        val unsaved = local(SynchronizationState.SYNCHRONIZATION_FAILED)
        val uploading = local(SynchronizationState.SYNCHRONIZING)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        JobSteps.waitFor { (cart.cartViewModel.state.value.cartState as? FilledCartState)?.articles?.takeIf { a -> a.any { it is UiArticle.SynchronizationError } && a.any { it is UiArticle.Uploading } } }
        JobSteps.click(cart.window.decorView, cart.getString(StringResources.cart_synchronization_failed))
        val sheet = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        JobSteps.click(sheet.window!!.decorView, cart.getString(StringResources.upload_move_to_drafts))
        JobSteps.waitFor { (cart.cartViewModel.state.value.snackbarState as? ResourceSnackbarState)?.takeIf { it.messageRes == StringResources.cart_move_to_drafts_snackbar_success } }
        assertEquals(listOf(unsaved), runBlocking { manager.getArticles(ArticleScreen.DRAFT_SCREEN) }.map { it.id }.filter { it == unsaved })
        assertFalse(unsaved in runBlocking { SessionRepository.getApiService().getArticlesIdsByScreen() }.cartArticleIds.map { it.toString() })
        // The uploading article's sheet deletes it.
        JobSteps.click(cart.window.decorView, cart.getString(StringResources.cart_upload_in_progress))
        val uploadSheet = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== sheet } }
        JobSteps.click(uploadSheet.window!!.decorView, cart.getString(StringResources.cart_delete_product))
        JobSteps.waitFor { runBlocking { manager.getArticles(ArticleScreen.CART_SCREEN) }.none { it.id == uploading }.takeIf { it } }
    }

    /** Two seconds of the looper and the server calls it waits for. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(50)
    }

    /** Creates an article of [product] for the session and puts it in the cart. */
    private fun inCart(product: String) = runBlocking {
        val gateway = SessionRepository.getApiService()
        val id = (ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest(product, null)) } as ApiArticle).id.toString()
        ApiHelpers.requestDefaultPayload { gateway.addArticleToCart(id) }
    }

    /** A finger's horizontal swipe across [node]. */
    private fun swipe(activity: Activity, node: SemanticsNode) {
        val root = activity.window.decorView
        val start = node.boundsInWindow.centerLeft + Offset(8f, 0f)
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start.x, start.y, 0))
        for (step in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, start.x + step * 30f, start.y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, start.x + 300f, start.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}
