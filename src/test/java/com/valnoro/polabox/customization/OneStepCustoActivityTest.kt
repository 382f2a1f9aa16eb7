package com.valnoro.polabox.customization

import analytics2.TrackerRegistry
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.tracking.amplitude.TrackerModule
import app.tracking.events.TrackedEvent
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.photo.SinglePhoto
import com.lanbedor.tracker.events.ProductViewedEvent
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.remote.ArticleFromServer
import com.valnoro.polabox.datamodel.controllers.SelectedPhotosHashMap
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.drafts.local.DraftDeleter
import com.valnoro.polabox.shared.Price
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.JobSteps

/** The one-step calendar places the photos it is given on its months and puts the article in the cart. */
@RunWith(RobolectricTestRunner::class)
class OneStepCustoActivityTest {

    @After
    fun reset() {
        JobSteps.reset()
    }

    private val calendar = ProductProps(
        "Wall calendar A3", "calendar-a3", 1000, Price.DEFAULT, null, 150, "calendar", 12, 12, 1, "month", "months", 3,
        emptyArray(), emptyArray(),
    )

    /** The calendar screen opened the way createIntent opens it, on two photos. */
    private fun open(articleId: Int?): OneStepCustoActivity {
        val photos = SelectedPhotosHashMap().apply {
            listOf("photo-a", "photo-b").forEach { putPhoto(SinglePhoto(it, "file:///$it.jpg", PhotoProvider.LOCAL, PhotoProps.Known.Remote(3000, 2000), null)) }
        }
        val intent = OneStepCustoActivity.createIntent(
            RuntimeEnvironment.getApplication(), photos, calendar, ArticleFromServer("custo-1", articleId, null, false, "calendars"), 0,
        )
        return Robolectric.buildActivity(OneStepCustoActivity::class.java, intent).setup().get()
    }

    /** Opens the screen and taps Add to cart. */
    private fun addToCart(articleId: Int?): OneStepCustoActivity {
        val activity = open(articleId)
        activity.findViewById<Button>(R.id.one_step_add_to_cart).performClick()
        JobSteps.waitFor { cart().articles?.takeIf { it.isNotEmpty() } }
        return activity
    }

    private fun cart() = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getCart() } as ApiCart }

    /** A new article is created and sent its twelve months, the photos taken in turn, and tracked as added to the cart; the user stays on the screen. */
    @Test
    fun newCalendarGoesToTheCart() {
        JobSteps.signedInWithArticle("calendar-a3")
        val tracked = mutableListOf<TrackedEvent>()
        TrackerRegistry.listeners["recorder"] = object : TrackerModule("recorder") { override fun sendEvent(data: TrackedEvent) { tracked += data } }
        val activity = addToCart(null)

        val article = cart().articles!!.single()
        assertEquals("calendar-a3", article.product.tag)
        val content = article.options!!.single { it.tag == "content" }.value!!
        assertEquals(12, Regex("type=month").findAll(content).count())
        JobSteps.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Wall calendar A3 added to your cart" } }
        val added = tracked.single { it.name == "item_added_to_cart" }.params["product"] as ProductViewedEvent
        assertEquals(listOf("calendar-a3", article.quantity), listOf(added.productTag, added.quantity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Opened on an article of the cart, the screen updates that article instead of creating one, and goes back to the cart. */
    @Test
    fun cartArticleIsUpdatedAndTheCartOpens() {
        val id = JobSteps.signedInWithArticle("calendar-a3")
        val activity = addToCart(id.toInt())

        assertEquals(id, cart().articles!!.single().id)
        val next = JobSteps.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(CartActivity::class.java.name, next.component?.className)
    }

    /** A page given another photo is a change: leaving asks first, and keeping the work writes its draft with that photo. */
    @Test
    fun leavingAfterAChangeKeepsADraft() {
        val activity = open(null)
        activity.findViewById<LinearLayout>(R.id.one_step_pages).getChildAt(0).performClick()

        @Suppress("DEPRECATION")
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirm_leave_custo") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val draft = DraftDeleter.draftFile(activity, "custo-1").readText()
        // The months took photo-a and photo-b in turn; the first one now has photo-b too.
        assertEquals(7, Regex("\"photoKey\":\"photo-b\"").findAll(draft).count())
        assertTrue(activity.isFinishing)
    }
}
