package app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics2.TrackerRegistry
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.navigation.paymentIntentCoroutine
import app.resources.R
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import com.lanbedor.feature.payment.orderconfirmation.adapter.PaymentOrderConfirmationSectionItem
import com.lanbedor.model.Amount
import com.lanbedor.feature.payment.LanbedorCreditCard
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.purchase.CardPaymentActivity
import com.lanbedor.feature.payment.purchase.PaymentActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import orderconfirmation.OrderInfo
import requests.ArticleCreateRequest
import stubs.server.StubServer

/** O1, O5, R1: the recap of a cart on the stand-in, paid by card through the payment processor, and the order confirmation. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {

    @After
    fun trackers() {
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    /** The recap opens on the stand-in's cart: its article and the order button, locked until the payment screen is left. */
    @Test
    fun recapShowsTheCart() {
        val (cart, id) = cartOnServer()
        val payment = openRecap(cart)
        val recap = payment.supportFragmentManager.findFragmentByTag("recap_fragment") as RecapFragment
        assertEquals(listOf(id), recap.viewModel.cart.articles.map { it.id })
        val order = payment.findViewById<TextView>(R.id.btn_order)
        assertEquals(payment.getString(R.string.recap_order_now), order.text.toString())
    }

    /** The order button opens the card payment; the card it hands back is refused while unpaid, then, ordered again, the paid order ends the checkout with its number. */
    @Test
    fun recapPaysTheCardThroughTheProcessor() {
        val cart = cartOnServer().first
        val payment = openRecap(cart)
        payment.findViewById<View>(R.id.btn_order).performClick()
        val cardScreen = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        assertEquals(CardPaymentActivity::class.java.name, cardScreen.component!!.className)
        val card = PaymentMethod("**** 1111", type = PaymentMethod.Type.CREDIT_CARD, card = LanbedorCreditCard("4111111111111111", 12, 2030, "123", false, "Ada Lovelace"))
        val result = Intent().putExtra("payment_method", JsonUtils.toJson(card))

        shadowOf(payment).receiveResult(cardScreen, Activity.RESULT_OK, result)
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertFalse(payment.isFinishing)

        // The retry goes through the order button again: a launcher delivers one result per launch.
        StubServer.markPaid(cart.order_number)
        payment.findViewById<View>(R.id.btn_order).performClick()
        val retry = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        shadowOf(payment).receiveResult(retry, Activity.RESULT_OK, result)
        waitFor { payment.isFinishing.takeIf { it } }
        assertEquals(cart.order_number, shadowOf(payment).resultIntent.getStringExtra(ORDER_ID))
        val confirmation = shadowOf(payment).nextStartedActivity
        assertEquals(OrderConfirmationActivity::class.java.name, confirmation.component!!.className)
        assertEquals(cart.order_number, JsonUtils.fromJson(NextStepInfo::class.java, confirmation.getStringExtra("order")!!)!!.orderSummary.number)
    }

    /** R1: the confirmation lists the paid order, offers the newsletter to a user not subscribed, then the referral code. */
    @Test
    fun confirmationShowsThePaidOrder() {
        val app = RuntimeEnvironment.getApplication()
        val order = OrderInfo("ada@example.com", "2026-12-21", "PB42", Address(address1 = "1 rue de la Paix", zipCode = "75002", city = "Paris"), null)
        val intent = Intent(app, OrderConfirmationActivity::class.java).putExtra("order", JsonUtils.toJson(NextStepInfo(Amount(1250, "EUR"), order)))
        val screen = Robolectric.buildActivity(OrderConfirmationActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(3, list.childCount)
        assertEquals(screen.getString(R.string.payment_thanks_order_number, "PB42"), list.getChildAt(0).findViewById<TextView>(R.id.payment_thanks_order_title).text.toString())
        assertEquals("1 rue de la Paix\n75002 Paris", list.getChildAt(0).findViewById<PaymentOrderConfirmationSectionItem>(R.id.payment_thanks_order_address).descriptionView.text.toString())
    }

    /** A new user's cart on the stand-in, with one article, at checkout; and that article's id. */
    private fun cartOnServer(): Pair<ApiCart, String> {
        StubServer.start()
        // App's trackers reach Crashlytics, which has no component under Robolectric; they aren't this job's.
        trackers()
        val gateway = SessionRepository.getApiService()
        return runBlocking {
            SessionRepository.registerSession()
            ApiHelpers.requestDefaultPayload {
                gateway.register(RegisterRequest("checkout-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
            }
            val id = (ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("prints-10x15", null)) } as ApiArticle).id.toString()
            ApiHelpers.requestDefaultPayload { gateway.addArticleToCart(id) }
            (ApiHelpers.requestDefaultPayload { gateway.getCheckout() } as ApiCart) to id
        }
    }

    /** The payment screen as the cart opens it, with the recap shown. */
    private fun openRecap(cart: ApiCart): PaymentActivity {
        val intent = runBlocking { coroutineScope { paymentIntentCoroutine(cart, RuntimeEnvironment.getApplication()) } }
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return payment
    }

    /** Runs the main looper, letting the background work (server calls) go on, until [value] gives a result. */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
