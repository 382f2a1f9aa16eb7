package com.valnoro.polabox.customization

import android.widget.Button
import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.photo.SinglePhoto
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.remote.ArticleFromServer
import com.valnoro.polabox.datamodel.controllers.SelectedPhotosHashMap
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.shared.Price
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.JobSteps

/** K19: the one-step calendar places the photos it is given on its months and puts the article in the cart. */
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

    /** The calendar screen opened the way createIntent opens it, on two photos; taps Add to cart. */
    private fun addToCart(articleId: Int?): OneStepCustoActivity {
        val photos = SelectedPhotosHashMap().apply {
            listOf("photo-a", "photo-b").forEach { putPhoto(SinglePhoto(it, "file:///$it.jpg", PhotoProvider.LOCAL, PhotoProps.Known.Remote(3000, 2000), null)) }
        }
        val intent = OneStepCustoActivity.createIntent(
            RuntimeEnvironment.getApplication(), photos, calendar, ArticleFromServer("custo-1", articleId, null, false, "calendars"), 0,
        )
        val activity = Robolectric.buildActivity(OneStepCustoActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.one_step_add_to_cart).performClick()
        JobSteps.waitFor { cart().articles?.takeIf { it.isNotEmpty() } }
        return activity
    }

    private fun cart() = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getCart() } as ApiCart }

    /** A new article is created and sent its twelve months, the photos taken in turn; the user stays on the screen. */
    @Test
    fun newCalendarGoesToTheCart() {
        JobSteps.signedInWithArticle("calendar-a3")
        val activity = addToCart(null)

        val article = cart().articles!!.single()
        assertEquals("calendar-a3", article.product.tag)
        val content = article.options!!.single { it.tag == "content" }.value!!
        assertEquals(12, Regex("type=month").findAll(content).count())
        JobSteps.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Wall calendar A3 added to your cart" } }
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
}
