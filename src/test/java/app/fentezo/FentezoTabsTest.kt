package app.fentezo

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.fentezo.webview.FentezoWebViewFragment
import com.valnoro.polabox.R
import androidx.fragment.app.commitNow
import app.drawables.BrowsePage
import app.drawables.PageResult
import app.drawables.UIChoicePage
import app.drawables.UiPageLoading
import app.fentezo.page.FentezoHostFragment
import fentezo.container.CategoryProductsSection
import fentezo.container.ChoiceElement
import app.fentezo.page.ViewModelType
import com.lanbedor.fentezo.router.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.AppRouter
import stubs.server.StubServer

/**
 * The home and catalog tabs (H1, H2): a tab's FentezoFragment shows the page the back end serves
 * for its URL, and a link on it pushes the linked page on the tab's stack (H3); web pages stay in
 * the stack (H7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FentezoTabsTest {

    class TabActivity : AppCompatActivity(), AppRouter {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun openUrl(url: String?, fromAppLink: Boolean) = Unit
        override fun navigateTo(destination: Destination, price: Int?) = Unit
    }

    @Test
    fun catalogTabShowsServedPageAndPushesLinkedPage() {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "catalog") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }

        val page = shownPage(tab) as BrowsePage
        assertEquals("Catalog", page.appBar?.text)
        val product = (page.elements.single() as CategoryProductsSection).items.first()
        assertEquals("Photo book A4", product.title)

        // Tapping the product pushes its page on the tab's stack.
        (tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as FentezoHostFragment)
            .handleDestination(product.destination)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tab.childFragmentManager.backStackEntryCount)
        val pushed = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as FentezoHostFragment
        assertEquals("photo-book-a4", pushed.requireArguments().getString("page_url"))
        assertEquals(ViewModelType.PRODUCT, pushed.viewModelType)
    }

    @Test
    fun homeTabShowsHomePage() {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "home") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }

        assertEquals("Free delivery from 49 €", (shownPage(tab) as BrowsePage).banner?.text)
    }

    @Test
    fun pushedChoicePageShowsItsOptions() {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "catalog") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }
        tab.showPage("gifts", ViewModelType.CHOICE)
        shadowOf(Looper.getMainLooper()).idle()

        val page = shownPage(tab) as UIChoicePage
        assertEquals("Which gift?", page.title)
        val options = page.elements.map { it as ChoiceElement }
        assertEquals(listOf("Gift card", "Greeting card"), options.take(2).map { it.title })
        // The first option starts chosen.
        assertEquals(listOf(true, false), options.take(2).map { it.isSelected })
    }

    /** The page the tab's top page shows once the back end has answered. */
    private fun shownPage(tab: FentezoFragment): PageResult {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val host = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as FentezoHostFragment
            val page = host.viewModel.uiPage.value
            if (page != UiPageLoading) return page
            Thread.sleep(50)
        }
        throw AssertionError("no page shown")
    }

    @Test
    fun webPageInTheStackRoutesSiteLinksToAppPages() {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "catalog") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }
        tab.openUrl("https://www.printshop.example/help", true)
        shadowOf(Looper.getMainLooper()).idle()

        val web = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as FentezoWebViewFragment
        val webView = web.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://www.printshop.example/help", shadowOf(webView).lastLoadedUrl)
        // A link to a page of the site opens that page in the app, on the tab's stack.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.printshop.example/albums")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        val end = System.currentTimeMillis() + 20_000
        while (tab.childFragmentManager.backStackEntryCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val page = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as FentezoHostFragment
        assertEquals("albums", page.requireArguments().getString("page_url"))
        assertEquals(ViewModelType.COLLECTION, page.viewModelType)
    }

}
