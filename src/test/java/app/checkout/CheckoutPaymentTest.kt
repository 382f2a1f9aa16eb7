package app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.payment.add.AddPaymentMethodSheet
import app.payment.edit.EditPaymentMethodBottomSheet
import app.webview2.ApmWebViewFragment
import testing.JobSteps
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import orderconfirmation.OrderInfo
import requests.ArticleCreateRequest
import stubs.server.StubServer

/** The recap of a cart on the stand-in, paid by card through the payment processor, and the order confirmation. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {

    @After
    fun trackers() = JobSteps.reset()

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
        val refused = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertFalse(payment.isFinishing)
        refused.dismiss()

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

    /**
     * The payment section's action opens the sheet to add a method; an alternative method chosen there shows on
     * the recap, whose action then opens the chosen method's sheet. Ordered, the method's page on the processor opens
     * in the web view on the payment screen; the return address it leads to completes the payment.
     */
    @Test
    fun alternativeMethodIsChosenOnTheRecapAndOpensItsPage() {
        val cart = cartOnServer().first
        val payment = openRecap(cart)
        val recap = payment.supportFragmentManager.findFragmentByTag("recap_fragment") as RecapFragment
        JobSteps.click(payment.window.decorView, payment.getString(R.string.recap_add_a_payment_method))
        val add = sheet(recap, "add_payment_method") as AddPaymentMethodSheet
        val wallet = payment.getString(R.string.switch_to_alternative_payment_method, "wallet")
        // The vendors fetched from the processor, laid out (Robolectric draws none).
        val sheetRoot = add.requireDialog().window!!.decorView
        waitFor {
            sheetRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            sheetRoot.layout(0, 0, 1080, 1920)
            ArrayList<View>().also { sheetRoot.findViewsWithText(it, wallet, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }.performClick()
        val recapped = payment.getString(R.string.recap_alternative_payment_message, "wallet")
        waitFor { JobSteps.texts(payment.window.decorView).takeIf { "wallet" in it && recapped in it } }
        assertEquals(PaymentMethod.Type.ALTERNATIVE, recap.viewModel.paymentState.currentPaymentMethod!!.type)

        JobSteps.click(payment.window.decorView, payment.getString(R.string.recap_edit))
        val edit = sheet(recap, "edition_payment_method") as EditPaymentMethodBottomSheet
        assertEquals("wallet", edit.requireView().findViewById<TextView>(R.id.tv_payment_method_title).text.toString())
        edit.dismiss()

        payment.findViewById<View>(R.id.btn_order).performClick()
        val page = waitFor { payment.supportFragmentManager.findFragmentByTag("fragment_apm_web_view") as ApmWebViewFragment? }
        val target = page.requireArguments().getString("target_url")!!
        assertTrue(target.endsWith("/redirect/gway_conf_wallet"))

        // The processor's page sends the browser back to the app with its token; the web view hands that address on
        // and the order, paid meanwhile, ends the checkout.
        StubServer.markPaid(cart.order_number)
        val returned = (URL(target).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        val webView = page.requireView().findViewById<WebView>(R.id.webview)
        webView.webViewClient.onPageFinished(webView, returned)
        waitFor { payment.isFinishing.takeIf { it } }
        assertEquals(OrderConfirmationActivity::class.java.name, shadowOf(payment).nextStartedActivity.component!!.className)
        assertTrue(page.isRemoving || !page.isAdded)
    }

    /** A card remembered with a paid order is the next recap's method, paid at once with no card to enter: refused while unpaid, then, ordered again once paid, the order reaches the confirmation. */
    @Test
    fun storedCardPaysTheNextOrder() {
        val first = cartOnServer().first
        val payment = openRecap(first)
        payment.findViewById<View>(R.id.btn_order).performClick()
        val cardScreen = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        val card = PaymentMethod("**** 1111", type = PaymentMethod.Type.CREDIT_CARD, card = LanbedorCreditCard("4111111111111111", 12, 2030, "123", true, "Ada Lovelace"))
        StubServer.markPaid(first.order_number)
        shadowOf(payment).receiveResult(cardScreen, Activity.RESULT_OK, Intent().putExtra("payment_method", JsonUtils.toJson(card)))
        waitFor { payment.isFinishing.takeIf { it } }

        val next = articleInCart().first
        val recap = openRecap(next)
        val stored = (recap.supportFragmentManager.findFragmentByTag("recap_fragment") as RecapFragment).viewModel.paymentState.currentPaymentMethod!!
        assertEquals(PaymentMethod.Type.ONE_CLICK to "**** 1111", stored.type to stored.displayName)
        // Ordered, the stored card is paid at once, with no card screen, and refused while unpaid.
        val before = ShadowDialog.getShownDialogs().toList()
        recap.findViewById<View>(R.id.btn_order).performClick()
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it !in before && it.isShowing } as AlertDialog? }.dismiss()

        StubServer.markPaid(next.order_number)
        recap.findViewById<View>(R.id.btn_order).performClick()
        waitFor { recap.isFinishing.takeIf { it } }
        val started = generateSequence { shadowOf(recap).nextStartedActivity }.toList()
        val confirmed = started.filter { it.component?.className == OrderConfirmationActivity::class.java.name }
            .map { JsonUtils.fromJson(NextStepInfo::class.java, it.getStringExtra("order")!!)!!.orderSummary.number }
        assertTrue(next.order_number in confirmed)
    }

    private fun sheet(recap: RecapFragment, tag: String) =
        waitFor { (recap.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null } }

    /** The confirmation lists the paid order, offers the newsletter to a user not subscribed, then the referral code. */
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
        runBlocking {
            SessionRepository.registerSession()
            ApiHelpers.requestDefaultPayload {
                SessionRepository.getApiService().register(RegisterRequest("checkout-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
            }
        }
        return articleInCart()
    }

    /** The user's cart with one more article, at checkout; and that article's id. */
    private fun articleInCart(): Pair<ApiCart, String> = runBlocking {
        val gateway = SessionRepository.getApiService()
        val id = (ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("prints-10x15", null)) } as ApiArticle).id.toString()
        ApiHelpers.requestDefaultPayload { gateway.addArticleToCart(id) }
        (ApiHelpers.requestDefaultPayload { gateway.getCheckout() } as ApiCart) to id
    }

    /** The payment screen as the cart opens it, with the recap shown. */
    private fun openRecap(cart: ApiCart): PaymentActivity {
        val intent = runBlocking { coroutineScope { paymentIntentCoroutine(cart, RuntimeEnvironment.getApplication()) } }
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return payment
    }

    /** Runs the main looper, its clock moving, letting the background work (server calls) go on, until [value] gives a result. */
    private fun <T> waitFor(value: () -> T?): T = JobSteps.waitFor(value = value)
}
