package com.lanbedor.feature.cart.ui

import android.app.Activity
import android.content.Intent
import app.cart.ui.ArticleDetailBottomSheet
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

/** C1, C2, U1: the cart lists what the server's cart holds, an article's edit opens its customization again, failed uploads are handed back. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    @After
    fun reset() = JobSteps.reset()

    /** C1, C2: the cart lists the server's article; its sheet's edit opens the scheduler on it. */
    @Test
    fun cartListsTheArticleAndItsEditReopensTheCustomization() {
        val id = JobSteps.signedInWithArticle("photo-book-a4", inCart = true)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val article = JobSteps.waitFor {
            (cart.cartViewModel.state.value.cartState as? FilledCartState)?.articles?.firstOrNull { it.id == id }
        } as UiArticle.Synchronized
        assertEquals(1, article.quantity)
        assertFalse(article.isDirectToCart)

        JobSteps.click(cart.window.decorView, article.title)
        val sheet = JobSteps.waitFor { cart.supportFragmentManager.findFragmentByTag("article_detail") as ArticleDetailBottomSheet? }
        JobSteps.click(sheet.requireDialog().window!!.decorView, cart.getString(StringResources.cart_edit_product))
        val editor = JobSteps.waitFor { shadowOf(cart).nextStartedActivityForResult }.intent
        assertEquals(KustomSchedulerActivity::class.java.name, editor.component!!.className)
        assertEquals(id, LaunchParams.from(editor).articleId)
    }

    /** U1: the failed-upload screen, opened as the cart opens it, counts the errors; its retry hands the article back, dropped when the failure is fatal. */
    @Test
    fun failedUploadScreenHandsTheRetryBack() {
        JobSteps.reset()
        fun retry(info: UploadErrorInfo, shown: String): Intent {
            val intent = Intent(RuntimeEnvironment.getApplication(), ErrorUploadActivity::class.java).putExtra("article", JsonUtils.toJson(info))
            val screen = Robolectric.buildActivity(ErrorUploadActivity::class.java, intent).setup().get()
            JobSteps.waitFor { JobSteps.texts(screen.window.decorView).takeIf { shown in it } }
            JobSteps.click(screen.window.decorView, screen.getString(StringResources.cta_retry))
            JobSteps.waitFor { screen.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            return shadowOf(screen).resultIntent
        }
        val retryable = retry(UploadErrorInfo("a1", 3, listOf("E1", "E2", "E1"), emptyList()), "E1(2), E2(1)")
        assertEquals("a1", retryable.getStringExtra("article_id"))
        assertFalse(retryable.getBooleanExtra("is_fatal_error", true))
        assertTrue(retry(UploadErrorInfo("a2", 1, listOf("E9"), listOf("photo.jpg")), "E9").getBooleanExtra("is_fatal_error", false))
    }
}
