package com.valnoro.polabox.customization.giftcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.session.ApiStateManager
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.base.Currency
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.shared.Price
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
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
import org.robolectric.android.controller.ActivityController
import testing.JobSteps

/** Gift card: the amount chosen on the slider, confirmed, is a gift card of that amount in the cart, printed if the print option is added. */
@RunWith(RobolectricTestRunner::class)
class GiftCardActivityTest {

    private var activity: GiftCardActivity? = null
    private var controller: ActivityController<GiftCardActivity>? = null

    /** The screen's calls (the card, then the cart's reload) end before the next test starts: a late one would register it a guest. */
    @After
    fun reset() {
        activity?.let { a -> JobSteps.waitFor { true.takeIf { a.lifecycleScope.coroutineContext.job.children.none { it.isActive } } } }
        JobSteps.reset()
    }

    private fun giftCardInCart() = runBlocking {
        val cart = ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().identifiedApiV3.getCart() } as ApiCart
        cart.articles?.firstOrNull { it.product.tag == "gift-card" }
    }

    private fun start(intent: Intent.() -> Unit = {}): GiftCardActivity {
        JobSteps.signedInWithArticle("prints-10x15")
        return open(intent)
    }

    /** The screen started as its intent asks, 75 chosen on the slider and confirmed. */
    private fun open(intent: Intent.() -> Unit = {}): GiftCardActivity {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(GiftCardActivity::class.java, Intent(app, GiftCardActivity::class.java).apply(intent)).setup()
        val activity = controller.get()
        this.controller = controller
        activity.findViewById<SeekBar>(R.id.seek_bar).progress = 65
        activity.findViewById<View>(R.id.gift_card_validate_bt).performClick()
        this.activity = activity
        return activity
    }

    @Test
    fun chosenAmountGoesToTheCart() {
        start()
        val card = JobSteps.waitFor({ "no gift card in the cart" }) { giftCardInCart() }
        assertEquals(7500, card.total.cents)
        assertNull(card.options?.firstOrNull { it.tag == "printable" })
    }

    /** With a print price, confirming offers the print option first; added, the card is a printed one. */
    @Test
    fun addedPrintOptionMakesAPrintedCard() {
        val activity = start { putExtra("printable_price", Price(300, Currency.EUR)) }
        JobSteps.waitFor { activity.findViewById<View>(R.id.gift_card_print_choice).takeIf { it.visibility == View.VISIBLE } }
        activity.findViewById<View>(R.id.btn_add).performClick()

        val card = JobSteps.waitFor({ "no gift card in the cart" }) { giftCardInCart() }
        assertEquals(7500, card.total.cents)
        assertEquals("true", card.options?.single { it.tag == "printable" }?.value)
    }

    /** A guest has no e-mail to send the card to: confirming asks to sign in first, and once signed in the card is added. */
    @Test
    fun guestSignsInBeforeTheCardIsAdded() {
        JobSteps.signedInWithArticle("prints-10x15")
        ApiStateManager.clearSession()
        val activity = open()
        val dialog = JobSteps.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as? AlertDialog }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val login = JobSteps.waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        signIn()
        assertNull(giftCardInCart())

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        val card = JobSteps.waitFor({ "no gift card in the cart" }) { giftCardInCart() }
        assertEquals(7500, card.total.cents)
    }

    /** The sign-in question, open while the screen is recreated (a turned phone, a restored process), comes back with its title, text and buttons. */
    @Test
    fun signInQuestionOutlivesARecreatedScreen() {
        JobSteps.signedInWithArticle("prints-10x15")
        ApiStateManager.clearSession()
        val activity = open()
        JobSteps.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        // The system keeps the screen's state, drops the screen and builds it again from that state.
        val state = Bundle()
        controller!!.pause().stop().saveInstanceState(state).destroy()
        val recreated = Robolectric.buildActivity(GiftCardActivity::class.java, activity.intent).setup(state).get()
        this.activity = recreated

        val dialog = recreated.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        assertEquals(recreated.getString(R.string.will_ask_login_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(recreated.getString(R.string.will_ask_login_dialog_desc), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(recreated.getString(R.string.login), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals(recreated.getString(R.string.cta_cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }

    /** What the login screen does: a new account signed in. */
    private fun signIn() = runBlocking {
        ApiHelpers.requestDefaultPayload {
            SessionRepository.getApiService().register(RegisterRequest("gift-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
        }
    }
}
