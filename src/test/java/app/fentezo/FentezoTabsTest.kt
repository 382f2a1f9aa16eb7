package app.fentezo

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.fentezo.webview.FentezoWebViewFragment
import com.valnoro.polabox.R
import androidx.fragment.app.commitNow
import app.fentezo.page.FentezoHostFragment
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
 * for its URL, and a link on it pushes the linked page on the tab's stack (H3).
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

        val texts = settle(activity) { it.containsKey("Photo book A4") }
        assertTrue(texts.keys.toString(), texts.keys.containsAll(listOf("Catalog", "All our products", "Photo book A4")))

        var node: SemanticsNode? = texts.getValue("Photo book A4")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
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

        val texts = settle(activity) { it.containsKey("Free delivery from 49 €") }
        assertTrue(texts.keys.toString(), texts.containsKey("Free delivery from 49 €"))
    }

    @Test
    fun pushedChoicePageShowsItsOptionsAndChoosesOne() {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "catalog") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }
        tab.showPage("gifts", ViewModelType.CHOICE)

        var texts = settle(activity) { it.containsKey("Which gift?") }
        assertTrue(texts.keys.toString(), texts.keys.containsAll(listOf("Which gift?", "Gift card", "Greeting card")))
        // The first option starts chosen; tapping another moves the mark to it.
        assertEquals(listOf("Gift card"), chosen(texts))
        var node: SemanticsNode? = texts.getValue("Greeting card")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        texts = settle(activity) { chosen(it) == listOf("Greeting card") }
        assertEquals(listOf("Greeting card"), chosen(texts))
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

    /** The titles of the options marked chosen (the mark and the title share one entry). */
    private fun chosen(texts: Map<String, SemanticsNode>): List<String> =
        texts.filterKeys { it == "✓" }.values.flatMap { mark ->
            mark.parent!!.children.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        }.filter { it != "✓" }.take(1)

    /** Runs the main looper until the texts on screen satisfy [done] (server calls run meanwhile). */
    private fun settle(activity: FragmentActivity, done: (Map<String, SemanticsNode>) -> Boolean): Map<String, SemanticsNode> {
        val end = System.currentTimeMillis() + 20_000
        var texts = emptyMap<String, SemanticsNode>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts(activity.window.decorView)
            if (done(texts)) break
            Thread.sleep(50)
        }
        return texts
    }

    private fun texts(view: View): Map<String, SemanticsNode> {
        val nodes = mutableMapOf<String, SemanticsNode>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { nodes[it.text] = node }
            node.children.forEach(::walk)
        }
        findRoot(view)?.let { walk((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    private fun findRoot(view: View): View? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
