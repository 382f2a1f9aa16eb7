package app.checkout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.address.toApiAddresses
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.cart.AddressEditionBottomSheet
import app.cart.ui.ArticleDetailBottomSheet
import app.resources8.StringResources
import cart.FilledCartState
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.UpdateArticleQuantityBody
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.feature.cart.ui.CartActivity
import requests.ArticleCreateRequest
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import androidx.appcompat.app.AlertDialog
import app.navigation.paymentIntentCoroutine
import app.resources.R
import app.ui.helpers.formatCurrency
import app.state.EditAddressBottomSheet
import com.valnoro.polabox.login.LoginActivity
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import app.webview2.StringTriple
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import androidx.compose.ui.text.TextRange
import org.robolectric.annotation.Config
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.lanbedor.feature.payment.purchase.PaymentActivity
import com.lanbedor.feature.payment.LanbedorCreditCard
import com.lanbedor.feature.payment.methods.PaymentMethod
import lifecycle.JsonUtils
import stubs.server.StubServer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps
import testing.JobSteps.click
import testing.JobSteps.waitFor
import java.time.Duration

/** The recap's address, shipping speed, pickup point and profile, each changed through the sheet or screen the recap opens. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDeliveryTest {

    private val home = Address(firstName = "Ada", lastName = "Lovelace", address1 = "1 rue de la Paix", zipCode = "75002", city = "Paris",
        countryName = "France", countryTag = "FRA", phone = "0612345678")

    @After
    fun reset() = JobSteps.reset()

    /** The shipping address opens its edit sheet, whose home button opens the address form; the changed phone is saved on the cart and in the recap. */
    @Test
    fun shippingAddressIsEditedFromTheRecap() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, "1 rue de la Paix")
        val edit = sheet<EditAddressBottomSheet>(recap, "edition_address_shipping")
        edit.requireView().findViewById<View>(R.id.btn_primary).performClick()
        val form = sheet<AddressEditionBottomSheet>(recap, "address_edition")
        form.requireView().findViewById<TextView>(R.id.input_edit_phone_number).text = "0698765432"
        form.requireView().findViewById<View>(R.id.btn_save_and_continue).performClick()
        waitFor({ "the saved phone" }) { serverAddresses().shippingAddress?.phone?.takeIf { it == "0698765432" } }
        assertEquals("0698765432", waitFor { recap.viewModel.paymentState.addresses?.shippingAddress?.phone?.takeIf { it != home.phone } })
    }

    /** A zip code that the server finds wrong for the country opens the warning, which names it and offers to correct or keep it. */
    @Test
    fun wrongZipCodeOpensTheWarning() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, "1 rue de la Paix")
        sheet<EditAddressBottomSheet>(recap, "edition_address_shipping").requireView().findViewById<View>(R.id.btn_primary).performClick()
        val form = sheet<AddressEditionBottomSheet>(recap, "address_edition")
        form.requireView().findViewById<TextView>(R.id.input_edit_postal_code).text = "ABC"
        form.requireView().findViewById<View>(R.id.btn_save_and_continue).performClick()
        val warning = waitFor({ "the zip-code warning" }) { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } }
        val shown = JobSteps.viewTexts(warning.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Check your zip code", "The zip code ABC could not be verified for this address.", "Correct it", "Keep it")))
    }

    /** The billing address opens its sheet, prefilled from the shipping address; the company added is saved as the cart's billing address. */
    @Test
    fun billingAddressIsEditedFromTheRecap() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, payment.getString(R.string.recap_billing_address))
        val billing = sheet<DialogFragment>(recap, "edition_address_billing")
        billing.requireView().findViewById<TextView>(R.id.input_edit_company).text = "Analytical Engines"
        billing.requireView().findViewById<View>(R.id.btn_save_and_continue).performClick()
        waitFor({ "the saved company" }) { serverAddresses().billingAddress?.company?.takeIf { it == "Analytical Engines" } }
        assertEquals("Analytical Engines", waitFor { recap.viewModel.paymentState.addresses?.billingAddress?.company })
    }

    /**
     * Without an address the recap offers home or pickup delivery at their prices; home delivery opens the address
     * form, where the suggestion picked for a typed address (in the device's country) fills the form, which saves it.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun deliveryMethodIsOfferedWithoutAnAddress() {
        val payment = openRecap(null)
        val recap = recap(payment)
        // The prices are known once the loaded cart's shipping methods are read.
        waitFor { recap.viewModel.pickupPrice.takeIf { it.isNotEmpty() } }
        click(payment.window.decorView, payment.getString(R.string.recap_add_an_address))
        val options = sheet<DialogFragment>(recap, "delivery_method")
        // The stand-in's classic prices, home then pickup.
        assertEquals(listOf(formatCurrency(499, "EUR"), formatCurrency(299, "EUR")),
            listOf(options.requireArguments().getString("home_delivery_price"), options.requireArguments().getString("pickup_delivery_price")))
        click(options.requireDialog().window!!.decorView, payment.getString(R.string.recap_home_delivery))
        val form = sheet<AddressEditionBottomSheet>(recap, "home_shipping_delivery").requireView()
        form.findViewById<View>(R.id.input_edit_address).requestFocus()
        pickSuggestion(payment, "12 rue des Lilas, 75002 Paris")
        assertEquals("France", waitFor { form.findViewById<TextView>(R.id.input_edit_country).text.toString().ifEmpty { null } })
        form.findViewById<TextView>(R.id.input_edit_first_name).text = "Ada"
        form.findViewById<TextView>(R.id.input_edit_last_name).text = "Lovelace"
        form.findViewById<TextView>(R.id.input_edit_phone_number).text = "0612345678"
        form.findViewById<View>(R.id.btn_save_and_continue).performClick()
        val saved = waitFor({ "the typed address on the cart" }) { serverAddresses().shippingAddress?.takeIf { it.address1 == "12 rue des Lilas" } }
        assertEquals(listOf("Ada", "Lovelace", "75002", "Paris", "FRA"), listOf(saved.firstName, saved.lastName, saved.zipCode, saved.city, saved.countryTag))
    }

    /** A zip code that the stand-in refuses for the country chosen brings the warning; corrected after its "Correct", the address saves. */
    @Test
    fun zipCodeCorrectedAfterTheWarningSaves() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, "1 rue de la Paix")
        sheet<EditAddressBottomSheet>(recap, "edition_address_shipping").requireView().findViewById<View>(R.id.btn_primary).performClick()
        val form = sheet<AddressEditionBottomSheet>(recap, "address_edition").requireView()
        form.findViewById<View>(R.id.input_edit_country).performClick()
        val countries = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        shadowOf(payment).receiveResult(countries, Activity.RESULT_OK, Intent().putExtra("NEW_COUNTRY_TAG", "BEL").putExtra("NEW_COUNTRY_NAME", "Belgium"))
        val before = ShadowDialog.getShownDialogs().toList()
        form.findViewById<View>(R.id.btn_save_and_continue).performClick()
        val warning = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it !in before && it.isShowing } as androidx.appcompat.app.AlertDialog? }
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        form.findViewById<TextView>(R.id.input_edit_postal_code).text = "1000"
        form.findViewById<TextView>(R.id.input_edit_city).text = "Bruxelles"
        form.findViewById<View>(R.id.btn_save_and_continue).performClick()
        val saved = waitFor({ "the corrected zip code on the cart" }) { serverAddresses().shippingAddress?.takeIf { it.zipCode == "1000" } }
        assertEquals("BEL", saved.countryTag)
        // The recap reloaded for the Belgian address offers its speeds: express, chosen, becomes the recap's.
        chooseSpeed(payment, recap, "Classic delivery", R.id.radio_button_express)
        waitFor({ "express on the recap among ${JobSteps.texts(payment.window.decorView)}" }) {
            JobSteps.texts(payment.window.decorView).firstOrNull { it.startsWith("Express delivery") }
        }
    }

    /** A street picked without a number brings the street-number warning, and nothing is saved until its "Ignore", which saves it. */
    @Test
    fun streetWithoutNumberIsSavedOnlyAfterTheWarning() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, "1 rue de la Paix")
        sheet<EditAddressBottomSheet>(recap, "edition_address_shipping").requireView().findViewById<View>(R.id.btn_primary).performClick()
        val form = sheet<AddressEditionBottomSheet>(recap, "address_edition").requireView()
        form.findViewById<View>(R.id.input_edit_address).requestFocus()
        pickSuggestion(payment, "rue de la Paix, 75002 Paris")
        waitFor { form.findViewById<TextView>(R.id.input_edit_address).text.toString().takeIf { it == "rue de la Paix" } }
        val before = ShadowDialog.getShownDialogs().toList()
        form.findViewById<View>(R.id.btn_save_and_continue).performClick()
        val warning = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it !in before && it.isShowing } as AlertDialog? }
        // The warning waits for the user: meanwhile (far longer than a save takes) the cart keeps its address.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals("1 rue de la Paix", serverAddresses().shippingAddress?.address1)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor({ "the street without a number on the cart" }) { serverAddresses().shippingAddress?.address1?.takeIf { it == "rue de la Paix" } }
    }

    /**
     * The shipping speed opens the speed sheet; express, continued, is set on the cart, and classic again after it.
     * After each choice the recap is ready to order with the card chosen on it, which then pays the order.
     */
    @Test
    fun expressShippingIsChosenFromTheRecap() {
        val payment = openRecap(home)
        val recap = recap(payment)
        val card = PaymentMethod("**** 1111", type = PaymentMethod.Type.CREDIT_CARD, card = LanbedorCreditCard("4111111111111111", 12, 2030, "123", false, "Ada Lovelace"))
        recap.onPaymentMethodChanged(card)
        val order = payment.findViewById<View>(R.id.btn_order)
        chooseSpeed(payment, recap, "Classic delivery", R.id.radio_button_express)
        waitFor({ "express on the cart" }) { cart().shipping_options?.homeDelivery?.express?.selected?.takeIf { it } }
        assertEquals(true, recap.viewModel.uiState.value.isExpressSelected)
        waitFor({ "the recap ready with express" }) { (order.isEnabled && !recap.viewModel.uiState.value.isLoading).takeIf { it } }
        chooseSpeed(payment, recap, "Express delivery", R.id.radio_button_classic)
        waitFor({ "classic on the cart" }) { cart().shipping_options?.homeDelivery?.normal?.selected?.takeIf { it } }
        waitFor({ "the recap ready with classic" }) { (order.isEnabled && !recap.viewModel.uiState.value.isLoading).takeIf { it } }

        StubServer.markPaid(cart().order_number)
        order.performClick()
        val cardScreen = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        shadowOf(payment).receiveResult(cardScreen, Activity.RESULT_OK, Intent().putExtra("payment_method", JsonUtils.toJson(card)))
        waitFor({ "the order paid" }) { payment.isFinishing.takeIf { it } }
    }

    /** Taps the recap's shipping speed, which shows [shown], and continues the speed sheet with [radio] checked. */
    private fun chooseSpeed(payment: PaymentActivity, recap: RecapFragment, shown: String, radio: Int) {
        tapRow(waitFor({ "'$shown' among ${JobSteps.texts(payment.window.decorView)}" }) {
            JobSteps.node(payment.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(shown) } }
        })
        val sheet = sheet<DialogFragment>(recap, "shipping_speed")
        sheet.requireView().findViewById<View>(radio).performClick()
        sheet.requireView().findViewById<View>(R.id.btn_continue).performClick()
        waitFor({ "the speed sheet closed" }) { (recap.childFragmentManager.findFragmentByTag("shipping_speed") == null).takeIf { it } }
    }

    /** The address sheet's pickup button opens the pickup search; a point found near the typed address's suggestion, its opening hours shown, chosen with the contact, becomes the cart's shipping address and the recap's. */
    @Test
    fun pickupPointIsChosenFromTheRecap() {
        val payment = openRecap(home)
        val recap = recap(payment)
        click(payment.window.decorView, "1 rue de la Paix")
        sheet<EditAddressBottomSheet>(recap, "edition_address_shipping").requireView().findViewById<View>(R.id.btn_secondary).performClick()
        val search = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        assertEquals(PickupsActivity::class.java.name, search.component!!.className)

        val pickups = Robolectric.buildActivity(PickupsActivity::class.java, search).setup().get()
        // A Paris address typed without its country, which the device's (the United States) is not.
        pickSuggestion(pickups, "Place de la République, 75011 Paris")
        click(pickups.window.decorView, "Tabac de la République")

        val hoursIntent = waitFor { shadowOf(pickups).nextStartedActivityForResult }.intent
        val hours = Robolectric.buildActivity(PickupOpeningHoursActivity::class.java, hoursIntent).setup().get()
        // The point's name, address and hours, Monday to Sunday (Saturday's two ranges, Sunday closed).
        val shown = waitFor({ "the point's hours" }) { JobSteps.texts(hours.window.decorView).takeIf { it.size > 3 } }
        assertEquals(listOf("TABAC DE LA RÉPUBLIQUE", "12 rue Oberkampf, 75011 Paris"), shown.take(2))
        assertTrue(shown.toString(), shown.any { it.endsWith("10:00 - 13:00  |  14:00 - 18:00\n" + hours.getString(StringResources.delivery_method_pickup_location_closed)) })
        click(hours.window.decorView, hours.getString(R.string.pickup_select_this_pickup_point))
        val form = waitFor { hours.supportFragmentManager.findFragmentByTag("pickup_contact_tag") as DialogFragment? }
        click(waitFor { form.dialog?.window?.decorView }, hours.getString(R.string.validate_button))

        waitFor({ "the pickup point on the cart" }) { serverAddresses().shippingAddress?.pickupId?.takeIf { it == "FR-75011-001" } }
        waitFor { hours.isFinishing.takeIf { it } }
        shadowOf(pickups).receiveResult(hoursIntent, Activity.RESULT_OK, shadowOf(hours).resultIntent)
        shadowOf(payment).receiveResult(search, Activity.RESULT_OK, shadowOf(pickups).resultIntent)
        assertEquals("FR-75011-001", waitFor { recap.viewModel.paymentState.addresses?.shippingAddress?.pickupId })
    }

    /** The contact sheet, kept over a rotation of the opening-hours screen, hands the point back through the new screen. */
    @Test
    fun pickupContactIsSubmittedAfterARotation() {
        JobSteps.signedInWithArticle("prints-10x15", inCart = true)
        val point = PickupLocation.Location("FR-75011-001", "relay", "Tabac de la République", "12 rue Oberkampf", null, "Paris", "75011",
            "FRA", "France", emptyMap(), null, "12 rue Oberkampf, 75011 Paris", null, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), PickupOpeningHoursActivity::class.java).putExtra("pickup_location", JsonUtils.toJson(point))
            .putExtra("billing_address", JsonUtils.toJson(home)).putExtra("contact", JsonUtils.toJson(StringTriple("Ada", "Lovelace", "0612345678")))
        val controller = Robolectric.buildActivity(PickupOpeningHoursActivity::class.java, intent).setup()
        click(controller.get().window.decorView, controller.get().getString(R.string.pickup_select_this_pickup_point))
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("pickup_contact_tag") }
        // The rotation's focus change needs the new screen laid out at once, not on a later frame.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val hours = controller.recreate().get()
        ShadowChoreographer.setPaused(true)
        click(waitFor { (hours.supportFragmentManager.findFragmentByTag("pickup_contact_tag") as DialogFragment?)?.dialog?.window?.decorView },
            hours.getString(R.string.validate_button))
        waitFor({ "the new screen finishing" }) { hours.isFinishing.takeIf { it } }
        assertTrue(shadowOf(hours).resultIntent.getStringExtra("shipping_address")!!.contains("FR-75011-001"))
    }

    /**
     * The profile row opens the login; meanwhile an article is removed in the cart. The login that succeeds
     * reloads that cart, with its order number, into the recap, which warns that the articles changed (a dialog only
     * its action closes), whose action reloads the cart again.
     */
    @Test
    fun profileOpensTheLoginAndItsSuccessReloadsTheChangedCart() {
        val payment = openRecap(home, "photo-book-a4")
        val recap = recap(payment)
        val profile = waitFor({ "the profile among ${JobSteps.texts(payment.window.decorView)}" }) {
            JobSteps.node(payment.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith("@example.com") } }
        }
        tapRow(profile)
        val login = waitFor { shadowOf(payment).nextStartedActivityForResult }.intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        // The book is removed in the cart: its sheet's remove, confirmed.
        val cartScreen = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val bookId = recap.viewModel.cart.articles.single { it.productTag == "photo-book-a4" }.id
        val book = waitFor { (cartScreen.cartViewModel.state.value.cartState as? FilledCartState)?.articles?.firstOrNull { it.id == bookId } as UiArticle.Synchronized? }
        click(cartScreen.window.decorView, book.title)
        val sheet = waitFor { cartScreen.supportFragmentManager.findFragmentByTag("article_detail") as ArticleDetailBottomSheet? }
        click(sheet.requireDialog().window!!.decorView, cartScreen.getString(StringResources.cart_delete_product))
        click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it != sheet.dialog } }.window!!.decorView, cartScreen.getString(StringResources.cta_delete))
        val changed = waitFor({ "the book out of the cart" }) { cart().takeIf { it.articles?.size == 1 } }

        shadowOf(payment).receiveResult(login, Activity.RESULT_OK, Intent())
        val warning = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        assertFalse(shadowOf(warning).isCancelable)
        assertEquals(listOf("prints-10x15"), recap.viewModel.cart.articles.map { it.productTag })
        assertEquals(changed.order_number, recap.viewModel.cart.orderNumber)
        // The prints' quantity raised meanwhile is in the cart that the warning's action reloads.
        val prints = recap.viewModel.cart.articles.single().id
        runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().updateArticleQuantity(prints, UpdateArticleQuantityBody(2)) } }
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor({ "the cart reloaded" }) { recap.viewModel.cart.articles.single().quantity.takeIf { it == 2 } }
        assertFalse(warning.isShowing)
    }

    /**
     * A signed-in user's cart on the stand-in with prints and articles of [more] products, its addresses set to [address]
     * (none when null), and the recap that the cart's answer opens.
     */
    private fun openRecap(address: Address?, vararg more: String): PaymentActivity {
        JobSteps.signedInWithArticle("prints-10x15", inCart = true)
        val gateway = SessionRepository.getApiService()
        for (product in more) runBlocking {
            val id = (ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest(product, null)) } as ApiArticle).id.toString()
            ApiHelpers.requestDefaultPayload { gateway.addArticleToCart(id) }
        }
        // The library's shared view-model factory keeps the Application of the first test that used it; the
        // pickup search's model (made by the default factory) is to get this test's App.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        if (address != null) runBlocking {
            ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().updateCartAddresses(toApiAddresses(address, address)) }
        }
        val cart = cart()
        val intent = runBlocking { coroutineScope { paymentIntentCoroutine(cart, RuntimeEnvironment.getApplication()) } }
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        waitFor({ "the recap's texts" }) { JobSteps.texts(payment.window.decorView).takeIf { it.isNotEmpty() } }
        return payment
    }

    /** In the address search that [caller] started: [text] typed, its suggestion picked, and the search's answer handed back. */
    private fun pickSuggestion(caller: Activity, text: String) {
        val search = waitFor { shadowOf(caller).nextStartedActivityForResult }.intent
        val place = Robolectric.buildActivity(PlaceAutoCompleteActivity::class.java, search).setup().get()
        place.viewModel.updateAddress(text, TextRange(text.length), null)
        place.onUserAddressClicked(waitFor { place.viewModel.uiState.value.predictions.singleOrNull() })
        waitFor { place.isFinishing.takeIf { it } }
        shadowOf(caller).receiveResult(search, Activity.RESULT_OK, shadowOf(place).resultIntent)
    }

    private fun recap(payment: PaymentActivity) = payment.supportFragmentManager.findFragmentByTag("recap_fragment") as RecapFragment

    private fun <T : DialogFragment> sheet(recap: RecapFragment, tag: String): T =
        waitFor({ "the sheet $tag" }) {
            @Suppress("UNCHECKED_CAST")
            (recap.childFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null }
        }

    /** The cart's answer, as the cart screen gets it and hands it to the checkout. */
    private fun cart() = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getCart() } as ApiCart }

    private fun serverAddresses() = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().getCartAddressesPrefill() } as ApiAddresses }

    /** Taps the clickable row that holds [text] (the text node itself takes no click). */
    private fun tapRow(text: SemanticsNode) =
        generateSequence(text) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
}
