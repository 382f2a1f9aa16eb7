/*
 * Runs three tests on a paid order made by paidOrder. That helper signs in with a prints article
 * in the cart, sets one address for both shipping and billing, and authorizes the invoice through
 * the payment redirect. It then marks the order paid on StubServer and returns the order number.
 * The first test drives MainActivity to the orders list, checks the delivery dates' format, and
 * edits the address through the countdown; it then checks the new address in the server's order
 * history and in the list. The other two tests call OrdersViewModel directly to check page reloads
 * and a failed later page. reset tears down the activity and restores shared state after each
 * test.
 */
package app.orders

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import account.AccountFragment
import analytics2.TrackerRegistry
import app.address.toApiAddresses
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.cart.AddressEditionBottomSheet
import app.resources9.AppPreferences
import app.session.ApiStateManager
import com.lanbedor.api.v2.model.ApiOrder
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.apis.lanbedor.resps.CZInvoice
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.countdown.CountdownView
import com.valnoro.polabox.R
import com.valnoro.polabox.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import orders.adapter.OrderHeaderItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import tabs.Tab
import testing.JobSteps
import java.net.HttpURLConnection
import java.net.URL

/** The orders list gives an order's delivery dates; while its address may still be corrected, its countdown's edit button changes the order's shipping address, which the list then shows. */
@RunWith(RobolectricTestRunner::class)
class OrderAddressChangeTest {

    /**
     * This stays null in tests that never build MainActivity, so reset then skips the teardown.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun reset() {
        main?.pause()?.stop()?.destroy()
        // These are process-wide values, and restoring them keeps one test's flags and session
        // from reaching the next.
        AppPreferences.debugProductStarter = false
        ApiStateManager.clearSession()
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
        JobSteps.reset()
    }

    /** A paid order of the signed-in user, shipped to Ada's home; its number. */
    private fun paidOrder(): String = runBlocking {
        JobSteps.signedInWithArticle("prints-10x15", inCart = true)
        val gateway = SessionRepository.getApiService()
        val home = Address(firstName = "Ada", lastName = "Lovelace", address1 = "1 rue de la Paix", zipCode = "75002", city = "Paris",
            countryName = "France", countryTag = "FRA", phone = "0612345678")
        ApiHelpers.requestDefaultPayload { gateway.updateCartAddresses(toApiAddresses(home, home)) }
        // The order number comes from checkout; either !! fails the test if checkout returns none.
        val number = gateway.getCheckout().payload!!.order_number!!
        val invoice = ApiHelpers.requestDefaultPayload { gateway.createProcessOutInvoice(OrderNumberRequest(number)) } as CZInvoice
        // The shopper pays with the wallet method: its page authorizes the invoice.
        val redirect = URL("https://api.processout.com/test-project/${invoice.remoteInvoiceId}/redirect/gway_conf_wallet")
            .openConnection() as HttpURLConnection
        // Redirects are not followed, so the redirect page's own 302 answer is what gets checked.
        redirect.instanceFollowRedirects = false
        assertEquals(302, redirect.responseCode)
        StubServer.markPaid(number)
        // The transaction's response is not checked; only the order number is returned.
        gateway.createProcessOutTransaction(ProcessOutTransactionRequest(invoice.remoteInvoiceId, number), "android")
        number
    }

    @Test
    fun theCountdownsEditButtonChangesTheOrdersShippingAddress() {
        val number = paidOrder()
        // A zero animator duration scale makes animations end at once.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        AppPreferences.debugProductStarter = true
        main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        val activity = main!!.get()
        activity.selectTab(Tab.MY_ACCOUNT)
        val account = JobSteps.waitFor { activity.supportFragmentManager.findFragmentByTag("f${Tab.MY_ACCOUNT.position}") as AccountFragment? }
        JobSteps.waitFor { account.view?.findViewById<View>(R.id.orders_history_item_view) }.performClick()
        // Running the looper lets the click's navigation happen before the orders fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val orders = JobSteps.waitFor { account.childFragmentManager.fragments.filterIsInstance<OrdersFragment>().firstOrNull() }

        // This waits until the countdown is visible; per the class comment, it shows only while
        // the address may still be corrected.
        val countdown = JobSteps.waitFor({ "the order's countdown" }) {
            orders.view?.findViewById<CountdownView>(R.id.countdown_view)?.takeIf { it.visibility == View.VISIBLE }
        }
        // The stand-in's delivery dates, first and last day, as the list gives them (e.g. "21 - 24 December").
        val delivery = orders.requireView().findViewById<TextView>(R.id.delivery_value).text.toString()
        // The pattern needs two-digit days, so "5 - 8 May" would fail. Passing delivery as the
        // message puts the real text in the failure.
        assertTrue(delivery, Regex("\\d{2} - \\d{2} \\p{L}+").matches(delivery))
        countdown.viewBinding.btnEdit.performClick()
        val form = JobSteps.waitFor({ "the address sheet" }) {
            (orders.childFragmentManager.findFragmentByTag("order_address") as AddressEditionBottomSheet?)?.takeIf { it.view != null }
        }
        // Only the first name and phone are edited, so the expected recipient keeps the original
        // last name.
        form.requireView().findViewById<TextView>(R.id.input_edit_first_name).text = "Augusta"
        form.requireView().findViewById<TextView>(R.id.input_edit_phone_number).text = "0698765432"
        form.requireView().findViewById<View>(R.id.btn_save_and_continue).performClick()

        // Polls page 1 of the server's order history until this order's address has the new phone,
        // then checks the name on that address.
        JobSteps.waitFor({ "the order's new phone on the stand-in" }) {
            @Suppress("UNCHECKED_CAST")
            val history = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getOrderHistory(1) } } as List<ApiOrder>
            // single fails if the order number appears zero times or more than once.
            history.single { it.number == number }.address?.takeIf { it.phone == "0698765432" }
        }.let { assertEquals("Augusta" to "Lovelace", it.firstName to it.lastName) }
        // The list names the order's new recipient.
        assertEquals(" Augusta Lovelace", JobSteps.waitFor({ "the new name in the list" }) {
            // The expected text starts with a space, so the assert matches it exactly.
            orders.view?.findViewById<TextView>(R.id.destination_value)?.text?.toString()?.takeIf { "Augusta" in it }
        })
    }

    /** Loading the first page again, while it is the only one loaded, lists its orders once. */
    @Test
    fun reloadingTheOnlyLoadedPageListsItsOrdersOnce() {
        val number = paidOrder()
        val model = OrdersViewModel()
        // Waiting for the first load to end means page 1 is reloaded while it is already listed.
        JobSteps.waitFor { model.uiState.value.takeIf { !it.isLoading } }
        runBlocking { model.loadOrdersPage(1) }
        // Exactly one header for the order means the reload replaced page 1 rather than appending
        // it a second time.
        assertEquals(1, model.uiState.value.orderItems.count { it is OrderHeaderItem && it.number == number })
    }

    /** A later page whose load fails (cut short here, as a network timeout cuts it) leaves the listed orders in place. */
    @Test
    fun aFailedLaterPageKeepsTheListedOrders() {
        val number = paidOrder()
        val model = OrdersViewModel()
        JobSteps.waitFor { model.uiState.value.takeIf { !it.isLoading } }
        // A one-millisecond timeout cancels the load almost at once, and withTimeoutOrNull returns
        // null instead of throwing.
        runBlocking { withTimeoutOrNull(1) { model.loadOrdersPage(model.page) } }
        assertEquals(1, model.uiState.value.orderItems.count { it is OrderHeaderItem && it.number == number })
        // The next load asks for the failed page again.
        assertEquals(2, model.page)
    }
}
