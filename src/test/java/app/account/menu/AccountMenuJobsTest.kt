package app.account.menu

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.resources9.AppPreferences
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import account.AccountFragment
import analytics2.TrackerRegistry
import app.session.ApiStateManager
import app.sponsoring.ui.SponsoringFragment
import app.webview.WebViewFragment
import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiArticle
import requests.ArticleCreateRequest
import com.lanbedor.api.v2.request.RegisterRequest
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.privacy.PrivacyActivity
import com.valnoro.polabox.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import tabs.Tab
import zendesk.support.guide.HelpCenterActivity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import android.provider.Settings
import android.app.NotificationManager
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.account.MyAccountProfileFragment
import app.account.DeleteAccountActivity
import app.orders.OrdersFragment
import app.settings.currency.UserSettingsFragment
import app.support.SupportFragment
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.apis.lanbedor.resps.CZInvoice
import com.lanbedor.base.Currency
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import com.valnoro.polabox.home.account.notification.NotificationActivity
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import com.valnoro.polabox.licenses.LicensesActivity
import com.valnoro.polabox.licenses.LicensesView
import details.AccountDetailsFragment
import orders.adapter.OrderArticleItem
import orders.adapter.OrderHeaderItem
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import testing.JobSteps
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import java.net.HttpURLConnection
import java.net.URL

/** The account tab's menu in the main screen, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuJobsTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var account: AccountFragment

    @Before
    fun openTheAccountTab() {
        stubs.server.StubServer.start()
        JobSteps.reset()
        // The loading screens' spinners would keep the looper busy forever.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ApiStateManager.clearSession()
        AppPreferences.debugProductStarter = true
        runBlocking {
            val request = RegisterRequest("menu-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false)
            ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().register(request) }
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        main = controller.get()
        main.selectTab(Tab.MY_ACCOUNT)
        account = waitFor { main.supportFragmentManager.findFragmentByTag("f${Tab.MY_ACCOUNT.position}") as AccountFragment? }
    }

    /** App's trackers stay with this test. */
    @After
    fun signOut() {
        // The main screen's work (a logout's article count) ends with it, not in the next test.
        controller.pause().stop().destroy()
        AppPreferences.debugProductStarter = false
        ApiStateManager.clearSession()
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
        JobSteps.reset()
    }

    private fun click(id: Int) {
        waitFor { account.view?.findViewById<View>(id) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified F : Fragment> child(): F = waitFor { account.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** The log-out item ends the session. */
    @Test
    fun logoutEndsTheSession() {
        assertNotNull(ApiStateManager.session)
        click(R.id.my_account_logout)
        waitFor { if (ApiStateManager.session?.user?.isLogged != true) Unit else null }
        // The menu shows its signed-out state at once, without leaving the tab.
        waitFor { account.requireView().findViewById<View>(R.id.my_account_logout).takeIf { it.visibility == View.GONE } }
    }

    /** The privacy item opens the privacy screen; its consent settings ask through the consent banner and apply the answer. */
    @Test
    fun privacyItemOpensThePrivacyScreenAndItsConsentSettings() {
        click(R.id.my_account_privacy_policy_terms_and_settings)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
        // A service the consent SDK knows and the user has not consented to: the analytics one.
        Usercentrics.initialize(main, UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID"))
        Usercentrics.store(listOf(UsercentricsServiceConsent("Sk9kb5VoOi-7", false, false)))
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        JobSteps.click(privacy.window.decorView, privacy.getString(R.string.privacy_settings_title))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { TrackerRegistry.listeners["amplitude"] }
    }

    /** The referral screen shows the user's code and shares it with the reward its bubbles name. */
    @Test
    fun referralSharesTheUsersCode() {
        click(R.id.referral_item_view)
        val referral = child<SponsoringFragment>()
        val code = ApiStateManager.session!!.user.sponsorPromoCode!!
        waitFor { referral.binding?.userWalletTextView?.text?.takeIf { it == code } }
        referral.binding!!.shareCodeButton.performClick()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val reward = referral.binding!!.bubbleLeft.findViewById<TextView>(R.id.tv_amount).text.toString()
        assertEquals(main.getString(R.string.referral_share_text, reward, code, code), shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The terms page opens in the web view; its mail and phone links go to the mail and dial apps. */
    @Test
    fun termsPageHandsMailAndPhoneLinksOn() {
        click(R.id.my_account_terms)
        val page = child<WebViewFragment>()
        assertTrue(page.requireArguments().getString("target_url")!!.endsWith("/terms-and-conditions?lanbedor-app=true"))
        val web = waitFor { page.binding?.webView }
        val client = web.webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@printshop.example"))
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("help@printshop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+33100000000"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
        assertTrue(!client.shouldOverrideUrlLoading(web, "https://www.printshop.example/en/legal"))
    }

    /** The FAQ item opens the help centre. */
    @Test
    fun faqItemOpensTheHelpCenter() {
        click(R.id.my_account_faq)
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** With the debug flag on, the menu's "start customization" opens the editor on the typed article. */
    @Test
    fun debugStartOpensTheEditor() {
        val request = ArticleCreateRequest("photo-book-a4", null)
        val article = runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().createArticle(request) } as ApiArticle }
        click(R.id.debug_start_custo)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.descendants().filterIsInstance<EditText>().single().setText(article.id.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val editor = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(KustomSchedulerActivity::class.java.name, editor.component!!.className)
    }

    /** The profile item opens the form on the user; a changed name is saved when the screen pauses. */
    @Test
    fun profileItemSavesTheEditedName() {
        val email = ApiStateManager.session!!.user.email
        click(R.id.my_profile_item_view)
        val view = child<MyAccountProfileFragment>().requireView()
        assertEquals(email, view.findViewById<EditText>(R.id.email_field).text.toString())
        view.findViewById<EditText>(R.id.first_name_field).setText("Camille")
        controller.pause()
        waitFor { ApiStateManager.session!!.user.firstName?.takeIf { it == "Camille" } }
        assertEquals(email, ApiStateManager.session!!.user.email)
    }

    /** The profile's manage-account item deletes the account once confirmed, and the session ends. */
    @Test
    fun profileDeletesTheAccountOnceConfirmed() {
        click(R.id.my_profile_item_view)
        waitFor { child<MyAccountProfileFragment>().view?.findViewById<View>(R.id.item_manage_account) }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { if (ApiStateManager.session?.user?.isLogged != true) Unit else null }
        waitFor { screen.viewModel.uiState.value.alertDialogUiState.takeIf { it.isVisible && !it.canDismiss } }
    }

    /** The details row opens the account details of the signed-in user. */
    @Test
    fun detailsRowShowsTheUsersDetails() {
        JobSteps.click(main.window.decorView, main.getString(R.string.my_account_details))
        val body = waitFor { child<AccountDetailsFragment>().view?.findViewById<TextView>(R.id.account_section_body)?.text?.toString() }
        assertTrue(body, body.contains(ApiStateManager.session!!.user.email!!))
    }

    /** The settings item opens the preferences; a picked currency is asked of the server and kept. */
    @Test
    fun settingsItemStoresThePickedCurrency() {
        click(R.id.my_settings_item_view)
        val fragment = child<UserSettingsFragment>()
        val group = waitFor { fragment.view?.findViewById<CurrencyGroupView>(R.id.currency_group) }
        val before = ApiStateManager.settings!!
        val picked = Currency.entries.first { it.isoCode != before.currency }
        assertEquals(Currency.entries.size, group.childCount)
        group.getChildAt(picked.ordinal).performClick()
        waitFor { fragment.currencyJob?.isCompleted?.takeIf { it } }
        assertEquals(picked.isoCode, ApiStateManager.settings!!.currency)
        // The settings are process-wide; the tests after this one shop in the first currency.
        ApiStateManager.updateSettings(before)
    }

    /**
     * The notifications item opens the preferences for a result, on three routes: the notifications
     * row opens the system's settings and shows their answer on return; the e-mail row opens the
     * newsletter, which subscribes the user, links to the privacy policy and closes with a result.
     * The menu's newsletter row opens the newsletter alone.
     */
    @Test
    fun notificationsItemMovesBetweenItsThreeRoutes() {
        click(R.id.my_notification_item_view)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(NotificationActivity::class.java.name, started.intent.component!!.className)
        assertEquals(20, started.requestCode)
        val system = shadowOf(main.getSystemService(NotificationManager::class.java))
        system.setNotificationsEnabled(true)
        val screenController = Robolectric.buildActivity(NotificationActivity::class.java, started.intent).setup()
        val screen = screenController.get()
        val root = screen.window.decorView
        fun switchState() = JobSteps.node(root) { SemanticsProperties.ToggleableState in it.config }?.config?.get(SemanticsProperties.ToggleableState)
        JobSteps.waitFor({ "the notifications switch on" }) { switchState()?.takeIf { it == ToggleableState.On } }
        JobSteps.click(root, screen.getString(R.string.preferences_notifications_settings))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        system.setNotificationsEnabled(false)
        screenController.pause().resume()
        JobSteps.waitFor({ "the notifications switch off" }) { switchState()?.takeIf { it == ToggleableState.Off } }

        JobSteps.click(root, screen.getString(R.string.email_notifications_title))
        JobSteps.click(root, screen.getString(R.string.newsletter_subscribe))
        JobSteps.waitFor({ "the subscription" }) { ApiStateManager.session!!.user.newsletterOptIn.takeIf { it } }
        JobSteps.click(root, screen.getString(R.string.login_privacy_link))
        fun webViews(v: View): List<WebView> = listOfNotNull(v as? WebView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())
        val page = JobSteps.waitFor({ "the privacy policy page" }) { webViews(root).firstOrNull() }
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("/privacy-policy"))
        screen.onBackPressedDispatcher.onBackPressed()
        JobSteps.click(root, screen.getString(R.string.privacy_screen_close))
        assertTrue(screen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)

        JobSteps.click(main.window.decorView, main.getString(R.string.my_account_newsletter))
        val link = shadowOf(main).nextStartedActivityForResult.intent
        val newsletter = Robolectric.buildActivity(NotificationActivity::class.java, link).setup().get()
        JobSteps.waitFor({ "the newsletter alone" }) { JobSteps.texts(newsletter.window.decorView).takeIf { screen.getString(R.string.newsletter_unsubscribe) in it } }
        assertTrue(screen.getString(R.string.email_notifications_title) !in JobSteps.texts(newsletter.window.decorView))
    }

    /**
     * The memory box block opens the box screen, where a code activates the box's pages; "Create my pages" opens the
     * editor on the pages of the box's article, which the server made at activation, and the article reaches the cart.
     */
    @Test
    fun memoryBoxBlockActivatesACode() {
        JobSteps.onAPhone()
        JobSteps.click(main.window.decorView, main.getString(R.string.memory_box_block_already_have_a_box))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("memory-prints11x15-kustom-202303", intent.getStringExtra("product_tag"))
        val box = Robolectric.buildActivity(TorraVelActivity::class.java, intent).setup().get()
        val field = JobSteps.waitFor({ "the code field among ${JobSteps.texts(box.window.decorView)}" }) {
            JobSteps.node(box.window.decorView) { SemanticsActions.SetText in it.config }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("MEMBOX-2024-0002"))
        JobSteps.click(box.window.decorView, box.getString(R.string.memory_box_activate))
        val pages = box.getString(R.string.memory_box_remaining_pages, 120, 120)
        JobSteps.waitFor({ "'$pages' among ${JobSteps.texts(box.window.decorView)}" }) { JobSteps.texts(box.window.decorView).takeIf { pages in it } }

        JobSteps.click(box.window.decorView, box.getString(R.string.memory_box_create_pages))
        val scheduler = JobSteps.start(KustomSchedulerActivity::class.java, JobSteps.waitFor { shadowOf(box).nextStartedActivity })
        val next = JobSteps.answerGallery(scheduler, JobSteps.waitFor({ "the scheduler's next screen; finishing: ${scheduler.isFinishing}" }) { shadowOf(scheduler).nextStartedActivity })
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val editor = JobSteps.start(MainKustomComposeActivity::class.java, next)
        JobSteps.destroyFinished()
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading && it.pages.isNotEmpty() } }
        JobSteps.click(editor.window.decorView, editor.getString(R.string.main_kustom_complete))
        val cart = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        JobSteps.start(CartActivity::class.java, cart)
        JobSteps.waitFor({ "the box's article in the stand-in's cart" }) { JobSteps.cartArticle(editor.articleId) }
    }

    /** The orders item lists the paid order, its header then its article. */
    @Test
    fun ordersItemListsThePaidOrder() {
        val (number, articleId) = paidOrder()
        click(R.id.orders_history_item_view)
        val orders = child<OrdersFragment>().viewModel
        val items = JobSteps.waitFor({ "the orders in ${orders.uiState.value}" }) { orders.uiState.value.orderItems.takeIf { !orders.uiState.value.isLoading && it.isNotEmpty() } }
        assertEquals(number, (items[0] as OrderHeaderItem).number)
        assertEquals(articleId, (items[1] as OrderArticleItem).id)
        assertTrue((items[1] as OrderArticleItem).last)
    }

    /** The app version opens the licences, listed from the app's file under the app's version. */
    @Test
    fun appVersionOpensTheLicences() {
        click(R.id.my_account_app_version)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LicensesActivity::class.java.name, intent.component!!.className)
        val licences = Robolectric.buildActivity(LicensesActivity::class.java, intent).setup().get()
        waitFor { licences.findViewById<LicensesView>(R.id.licenses_view).licensesAdapter.itemCount.takeIf { it > 0 } }
        assertTrue(waitFor { licences.findViewById<TextView>(R.id.tv_app_version) }.text.startsWith("Version 2024.9.2 ("))
    }

    /** The contact item opens the support screen. */
    @Test
    fun contactItemOpensTheSupport() {
        click(R.id.my_account_contact_us)
        waitFor { child<SupportFragment>().view }
    }

    /** The user's cart with one article, paid with the processor's wallet method; the order number and the article's id. */
    private fun paidOrder(): Pair<String, String> = runBlocking {
        val gateway = SessionRepository.getApiService()
        val article = ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("photo-book-a4", null)) } as ApiArticle
        gateway.addArticleToCart(article.id.toString())
        val number = gateway.getCheckout().payload!!.order_number!!
        val invoice = ApiHelpers.requestDefaultPayload { gateway.createProcessOutInvoice(OrderNumberRequest(number)) } as CZInvoice
        // The shopper pays with the wallet method: its page authorizes the invoice.
        val redirect = URL("https://api.processout.com/test-project/${invoice.remoteInvoiceId}/redirect/gway_conf_wallet")
            .openConnection() as HttpURLConnection
        redirect.instanceFollowRedirects = false
        assertEquals(302, redirect.responseCode)
        StubServer.markPaid(number)
        gateway.createProcessOutTransaction(ProcessOutTransactionRequest(invoice.remoteInvoiceId, number), "android")
        number to article.id.toString()
    }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    private fun <T> waitFor(value: () -> T?): T = JobSteps.waitFor(value = value)
}
