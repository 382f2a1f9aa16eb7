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

/** The account tab's menu in the main screen (A3, A8, A10, W2, I3, G2), signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuJobsTest {

    private lateinit var main: MainActivity
    private lateinit var account: AccountFragment

    @Before
    fun openTheAccountTab() {
        stubs.server.StubServer.start()
        ApiStateManager.clearSession()
        AppPreferences.debugProductStarter = true
        runBlocking {
            val request = RegisterRequest("menu-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false)
            ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().register(request) }
        }
        main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.selectTab(Tab.MY_ACCOUNT)
        account = waitFor { main.supportFragmentManager.findFragmentByTag("f${Tab.MY_ACCOUNT.position}") as AccountFragment? }
    }

    /** App's trackers stay with this test. */
    @After
    fun signOut() {
        AppPreferences.debugProductStarter = false
        ApiStateManager.clearSession()
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    private fun click(id: Int) {
        waitFor { account.view?.findViewById<View>(id) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified F : Fragment> child(): F = waitFor { account.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** A3 */
    @Test
    fun logoutEndsTheSession() {
        assertNotNull(ApiStateManager.session)
        click(R.id.my_account_logout)
        waitFor { if (ApiStateManager.session == null) Unit else null }
    }

    /** A8 */
    @Test
    fun privacyItemOpensThePrivacyScreen() {
        click(R.id.my_account_privacy_policy_terms_and_settings)
        assertEquals(PrivacyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A10: the referral screen shows the user's code and shares it with the reward. */
    @Test
    fun referralSharesTheUsersCode() {
        click(R.id.referral_item_view)
        val referral = child<SponsoringFragment>()
        val code = ApiStateManager.session!!.user.sponsorPromoCode!!
        waitFor { referral.binding?.userWalletTextView?.text?.takeIf { it == code } }
        referral.binding!!.shareCodeButton.performClick()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    /** W2: the terms page opens in the web view; its mail and phone links go to the mail and dial apps. */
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

    /** I3 */
    @Test
    fun faqItemOpensTheHelpCenter() {
        click(R.id.my_account_faq)
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** G2: with the debug flag on, the menu's "start customization" opens the editor on the typed article. */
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

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /** Runs the main looper, letting the background work go on, until [value] gives a result. */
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
