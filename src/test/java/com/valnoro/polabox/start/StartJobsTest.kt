package com.valnoro.polabox.start

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.valnoro.polabox.home.web.WebViewActivity
import com.lanbedor.feature.cart.ui.CartActivity
import com.valnoro.polabox.ui.activity.MainActivity
import com.valnoro.polabox.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tabs.Tab
import app.fentezo.FentezoFragment
import app.fentezo.page.ProductPageFragment
import app.fentezo.page.ViewModelType
import com.valnoro.polabox.R
import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.runBlocking
import analytics2.TrackerRegistry
import app.resources9.AppPreferences
import app.session.ApiStateManager
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.UserState

/** The start's jobs and the main screen's through the manifest's App, the splash and the main screen, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before
    fun backEnd() {
        stubs.server.StubServer.start()
    }

    /** App registers the trackers in a process-wide registry; the tests after these start from none. */
    @After
    fun trackers() {
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
        ApiStateManager.clearSession()
        testing.JobSteps.reset()
    }

    /** App picks the production host; the splash loads the launch state and opens the main screen with its link. */
    @Test
    fun splashOpensTheMainScreenWithItsLink() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getSharedPreferences("advanced_settings", 0), AppPreferences.pref)
        assertEquals("https://api.printshop.example", AppPreferences.baseUrl)
        val link = Uri.parse("https://www.printshop.example/en/catalog")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(next.getBooleanExtra("upgrade_app", true))
        assertEquals(link, next.getParcelableExtra<Uri>("com.valnoro.polabox.DEEP_LINK_URI"))
    }

    /** A signed-in session reaches App's trackers (Crashlytics is tagged with the user) and the start goes on. */
    @Test
    fun signedInStartOpensTheMainScreen() {
        val user = UserState(true, "u1", "camille@example.com", "Camille", "Martin", null, null, 0, null, null, false, null, null)
        ApiStateManager.updateSession(SessionState(user, "t1", "t2", "t3"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)
    }

    /** A deprecated version is offered the store's page of the app. */
    @Test
    fun deprecatedVersionOffersTheStorePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("upgrade_app", true)).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("market://details?id=${main.packageName}", waitFor { shadowOf(main).nextStartedActivity }.dataString)
    }

    /** A link the server resolves opens its tab; a blog link opens in the web view. */
    @Test
    fun linksAreRouted() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.openUrl("https://www.printshop.example/en/catalog", false)
        waitFor { main.viewPager.currentItem.takeIf { it == Tab.CATALOG.position } }
        main.openUrl("https://www.printshop.example/en/cart", false)
        assertEquals(CartActivity::class.java.name, waitFor { shadowOf(main).nextStartedActivity }.component!!.className)
        main.openUrl("https://www.printshop.example/en/blog/news", false)
        val web = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("webview_url")!!.endsWith("/blog/news"))
    }

    /** The main screen opens on the home tab, which shows the home page the back end serves; the catalog tab shows the catalog. */
    @Test
    fun tabsShowTheirServedPages() {
        testing.JobSteps.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        testing.JobSteps.waitFor({ "home " + testing.JobSteps.texts(main.window.decorView) }) { testing.JobSteps.texts(main.window.decorView).takeIf { "Free delivery from 49 €" in it } }
        main.selectTab(Tab.CATALOG)
        testing.JobSteps.waitFor({ "catalog " + testing.JobSteps.texts(main.window.decorView) }) { testing.JobSteps.texts(main.window.decorView).takeIf { "Photo book A4" in it } }
    }

    /** A page's "customize" destination creates the article and opens its customization; an "add to cart" one puts it in the cart. */
    @Test
    fun productDestinationsCreateTheArticle() {
        testing.JobSteps.signedInWithArticle("photo-book-a4")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.navigateTo(Destination(DestinationType.KUSTOM_CUSTOMIZATION, "photo-book-a4"), null)
        assertEquals(KustomSchedulerActivity::class.java.name, testing.JobSteps.waitFor { shadowOf(main).nextStartedActivity }.component!!.className)
        main.navigateTo(Destination(DestinationType.ADD_TO_CART, "gift-card"), null)
        val gateway = SessionRepository.getApiService()
        testing.JobSteps.waitFor { (runBlocking { ApiHelpers.requestDefaultPayload { gateway.getCart() } } as ApiCart).articles?.takeIf { it.isNotEmpty() } }
        // The amount chosen on the gift card's page (50 €, in cents) is the article's.
        main.navigateTo(Destination(DestinationType.ADD_TO_CART, "gift-card"), 5000)
        testing.JobSteps.waitFor { (runBlocking { ApiHelpers.requestDefaultPayload { gateway.getCart() } } as ApiCart).articles?.find { it.total.cents == 5000 } }
    }

    /** A link given at launch shows its page, also when it resolves before the tab exists: a product's on the home tab, the catalog's tab, the cart. */
    @Test
    fun launchLinkShowsItsPage() {
        val main = launchedOn("p/photo-book-a4")
        testing.JobSteps.waitFor {
            val tab = main.supportFragmentManager.findFragmentByTag("f0") ?: return@waitFor null
            (tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as? ProductPageFragment)?.takeIf { it.requireArguments().getString("page_url") == "photo-book-a4" }
        }
        val catalog = launchedOn("catalog")
        testing.JobSteps.waitFor({ "the catalog among ${testing.JobSteps.texts(catalog.window.decorView)}" }) { catalog.supportFragmentManager.findFragmentByTag("f1")?.view?.let { testing.JobSteps.texts(it) }?.takeIf { "Photo book A4" in it } }
        val cart = launchedOn("cart")
        assertEquals(CartActivity::class.java.name, testing.JobSteps.waitFor { shadowOf(cart).nextStartedActivity }.component!!.className)
    }

    /** The main screen given [path]'s link at launch, whose answer comes while the pager has made no tab yet. */
    private fun launchedOn(path: String): MainActivity {
        testing.JobSteps.reset()
        val link = Uri.parse("https://www.printshop.example/en/$path")
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("com.valnoro.polabox.DEEP_LINK_URI", link)).create()
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return controller.start().resume().visible().get()
    }

    /** A page's "←" goes back as the system back does: to the tab's previous page, and from the tab's first page out of the app. */
    @Test
    fun pageBackArrowGoesBack() {
        testing.JobSteps.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.selectTab(Tab.CATALOG)
        val tab = testing.JobSteps.waitFor { main.supportFragmentManager.findFragmentByTag("f1") as FentezoFragment? }
        testing.JobSteps.waitFor { testing.JobSteps.texts(tab.requireView()).takeIf { "Photo book A4" in it } }
        tab.showPage("calendars", ViewModelType.CONTAINER)
        testing.JobSteps.waitFor { testing.JobSteps.texts(tab.requireView()).takeIf { "Calendars" in it } }
        testing.JobSteps.click(tab.requireView(), "←")
        testing.JobSteps.waitFor { testing.JobSteps.texts(tab.requireView()).takeIf { "Photo book A4" in it } }
        assertEquals(0, tab.childFragmentManager.backStackEntryCount)
        assertFalse(main.isFinishing)
        testing.JobSteps.click(tab.requireView(), "←")
        assertTrue(main.isFinishing)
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
