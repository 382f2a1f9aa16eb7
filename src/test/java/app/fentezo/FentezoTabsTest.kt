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
import androidx.fragment.app.Fragment
import app.drawables.UIContainerPage
import app.drawables.UINowOrLaterPage
import app.drawables.UIProductPage
import app.entries.ui.EntriesBottomSheet
import app.fentezo.page.BaseFentezoFragment
import app.fentezo.page.FentezoEditFragment
import app.fentezo.page.FentezoHostFragment
import app.fentezo.page.FentezoStepFragment
import app.fentezo.page.ProductPageFragment
import fentezo.container.CategoryProductsSection
import fentezo.container.ChoiceElement
import app.fentezo.page.ViewModelType
import app.drawables.UIServicePage
import app.fentezo.page.StorylyContainerView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.fentezo.router.DestinationType
import testing.JobSteps
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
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
 * The home and catalog tabs (through the main screen in StartJobsTest): a tab's FentezoFragment shows the page the back end serves
 * for its URL, and a link on it pushes the linked page on the tab's stack, each kind in its
 * own page fragment; the product page creates the product; web pages stay in the stack;
 * the home page's stories section shows its story groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FentezoTabsTest {

    class TabActivity : AppCompatActivity(), AppRouter {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        val opened = ArrayList<Pair<Destination, Int?>>()
        override fun openUrl(url: String?, fromAppLink: Boolean) = Unit
        override fun navigateTo(destination: Destination, price: Int?) { opened += destination to price }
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
        val pushed = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as ProductPageFragment
        assertEquals("photo-book-a4", pushed.requireArguments().getString("page_url"))

        // Leaving the tab and coming back (its view destroyed and made again) keeps the pushed page shown.
        activity.supportFragmentManager.commitNow { detach(tab) }
        activity.supportFragmentManager.commitNow { attach(tab) }
        assertEquals("photo-book-a4", topPage(tab).requireArguments().getString("page_url"))
    }

    @Test
    fun containerAndNowOrLaterPagesOpenInTheirOwnFragments() {
        val tab = catalogTab().second
        tab.showPage("calendars", ViewModelType.CONTAINER)
        assertTrue(topPage(tab) is FentezoStepFragment)
        assertEquals("Calendars", (shownPage(tab) as UIContainerPage).page.title)
        tab.showPage("calendar-start", ViewModelType.NOW_OR_LATER)
        assertTrue(topPage(tab) is FentezoEditFragment)
        assertEquals("When does your calendar start?", (shownPage(tab) as UINowOrLaterPage).page.page.title)
        assertEquals(2, tab.childFragmentManager.backStackEntryCount)
    }

    /** A now-or-later page's cards show their subtitles once, not again struck through as a former price. */
    @Test
    fun nowOrLaterCardsShowTheirSubtitlesOnce() {
        JobSteps.reset()
        val tab = catalogTab().second
        tab.showPage("calendar-start", ViewModelType.NOW_OR_LATER)
        val texts = JobSteps.waitFor({ "the cards" }) { JobSteps.texts(tab.requireView()).takeIf { "Next January" in it } }
        assertEquals(listOf("Start with the current month", "Start with the new year"), texts.filter { it.startsWith("Start with") })
    }

    @Test
    fun productPageCreatesTheProductAtTheChosenAmount() {
        JobSteps.reset()
        val (activity, tab) = catalogTab()
        tab.showPage("gift-card", ViewModelType.PRODUCT)
        // With Compose's frames paused, the page comes in on a frame.
        val fragment = JobSteps.waitFor { tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as? ProductPageFragment }
        val page = (shownPage(tab) as UIProductPage).page
        assertEquals("Gift card", page.title)
        val prices = page.priceSelectorState!!.pricesElements
        assertEquals(listOf(2500, 5000, 10000, -1), prices.map { it.priceInCents })

        fragment.viewModel.onPriceSelected(prices[1])
        fragment.viewModel.onNextClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // A custom amount is typed in whole units; an empty one or one below the minimum (10 €) shows the amount error and goes nowhere.
        fragment.viewModel.onPriceSelected(prices[3])
        val error = activity.getString(R.string.price_selector_custom_amount_error, app.ui.helpers.formatAmount(com.lanbedor.model.Amount(1000, app.session.ApiStateManager.getCurrencyCode3())))
        fun errorShown(shown: Boolean) = JobSteps.waitFor({ "the amount error shown: $shown, among ${JobSteps.texts(tab.requireView())}" }) { JobSteps.texts(tab.requireView()).takeIf { (error in it) == shown } }
        for (amount in listOf("", "3")) {
            fragment.viewModel.onCustomPriceChanged(amount)
            fragment.viewModel.onNextClicked()
            errorShown(true)
        }
        // Typed in the page's field, a good amount clears the error at once; a refused one shows it again on the button.
        fun type(amount: String) = JobSteps.waitFor { JobSteps.node(tab.requireView()) { it.config.getOrNull(SemanticsActions.SetText) != null } }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))
        type("12")
        errorShown(false)
        type("3")
        JobSteps.click(tab.requireView(), "Add to cart")
        errorShown(true)
        type("12")
        JobSteps.click(tab.requireView(), "Add to cart")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ADD_TO_CART gift-card 5000", "ADD_TO_CART gift-card 1200"), activity.opened.map { (to, price) -> "${to.type} ${to.dest} $price" })
    }

    /**
     * The product page shows its delivery estimate (standard and express) and its cross-sell list,
     * whose items open their page; an out-of-stock product's button says so and can't be tapped.
     */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun productPageShowsDeliveryCrossSellAndStock() {
        JobSteps.reset()
        val tab = catalogTab().second
        tab.showPage("photo-book-a4", ViewModelType.PRODUCT)
        shownPage(tab)
        val root = tab.requireView()
        val texts = JobSteps.waitFor({ "the delivery estimate among ${JobSteps.texts(root)}" }) { JobSteps.texts(root).takeIf { "Estimated delivery" in it } }
        assertTrue(texts.toString(), texts.any { it.startsWith("Standard delivery: ") } && texts.any { it.startsWith("Express delivery: ") })
        JobSteps.click(root, "Wall calendar A3")
        val pushed = topPage(tab) as ProductPageFragment
        assertEquals("calendar-a3", pushed.requireArguments().getString("page_url"))

        tab.showPage("poster-50x70", ViewModelType.PRODUCT)
        assertTrue(topPage(tab) is ProductPageFragment)
        shownPage(tab)
        val button = JobSteps.waitFor({ "the out-of-stock button among ${JobSteps.texts(root)}" }) {
            JobSteps.node(root) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Out of stock" } }
        }
        assertTrue(generateSequence(button) { it.parent }.any { SemanticsProperties.Disabled in it.config })
    }

    @Test
    fun productWithFormatsOffersThemInTheEntriesSheet() {
        val (activity, tab) = catalogTab()
        tab.showPage("photo-book-a4", ViewModelType.PRODUCT)
        val fragment = topPage(tab) as ProductPageFragment
        shownPage(tab)
        fragment.viewModel.onNextClicked()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("EntriesBottomSheet") as EntriesBottomSheet
        assertTrue(sheet.requireArguments().getString("entries")!!.contains("photo-book-a5"))
        assertTrue(activity.opened.isEmpty())
    }

    private fun catalogTab(): Pair<TabActivity, FentezoFragment> {
        StubServer.start()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "catalog") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }
        return activity to tab
    }

    private fun topPage(tab: FentezoFragment): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container)!!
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
            val host = tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as BaseFentezoFragment<*, *>
            val page = host.viewModel.uiPage.value
            if (page != UiPageLoading) return page
            Thread.sleep(50)
        }
        throw AssertionError("no page shown")
    }

    /** The home tab, its page shown. */
    private fun homeTab(): Pair<TabActivity, FentezoFragment> {
        StubServer.start()
        JobSteps.reset()
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val tab = FentezoFragment().apply { arguments = Bundle().apply { putString("page_url", "home") } }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, tab) }
        shownPage(tab)
        return activity to tab
    }

    /** The home page's memory box button opens the service page; its buttons lead where they say. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun homeTabOpensServicePage() {
        val (activity, tab) = homeTab()
        JobSteps.click(tab.requireView(), "Discover")
        val page = JobSteps.waitFor { (topPage(tab) as BaseFentezoFragment<*, *>).viewModel.uiPage.value as? UIServicePage }.page
        assertEquals(listOf("6 months", "12 months"), page.browsePage.elements.map { it.title })
        val texts = JobSteps.waitFor { JobSteps.texts(tab.requireView()).takeIf { "Activate" in it } }
        // The price is in the user's currency, which earlier tests may have changed.
        val price = page.browsePage.elements[0].price.price
        assertTrue(texts.toString(), texts.containsAll(listOf("Memory box", price, "Delivered in 4 to 6 days", "How it works", "Got a code?")))
        JobSteps.click(tab.requireView(), "Activate")
        assertEquals(DestinationType.MEMORY_BOX to "activation", activity.opened.single().first.let { it.type to it.dest })
    }

    /** The stories section of the home page shows the story groups of its label. */
    @Test
    fun homePageShowsItsStories() {
        val tab = homeTab().second
        fun find(view: View): StorylyContainerView? = view as? StorylyContainerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val stories = JobSteps.waitFor { find(tab.requireView())?.takeIf { (it.storylyView.getChildAt(0) as RecyclerView).adapter!!.itemCount > 0 } }
        // Shown once the stories service has sent groups.
        assertEquals(View.VISIBLE, stories.storylyView.visibility)
        val bar = stories.storylyView.getChildAt(0) as RecyclerView
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1080, 400)
        assertEquals(2, bar.childCount)
        assertTrue(shadowOf(bar.getChildAt(0)).innerText().contains("New"))
    }

    /** A link of a service page opens in a web view on the home tab's stack. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun webPageInTheStackRoutesSiteLinksToAppPages() {
        val tab = homeTab().second
        JobSteps.click(tab.requireView(), "Discover")
        JobSteps.click(tab.requireView(), "Buy")
        val web = JobSteps.waitFor { tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as? FentezoWebViewFragment }
        val webView = web.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://www.printshop.example/memory-box/buy?months=6", shadowOf(webView).lastLoadedUrl)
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
        val page = JobSteps.waitFor { tab.childFragmentManager.findFragmentById(R.id.fentezo_layout_container) as? FentezoHostFragment }
        assertEquals(3, tab.childFragmentManager.backStackEntryCount)
        assertEquals("albums", page.requireArguments().getString("page_url"))
        assertEquals(ViewModelType.COLLECTION, page.viewModelType)
    }

}
