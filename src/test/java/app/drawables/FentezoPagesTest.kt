/*
 * Exercises the server-driven pages with StubServer answering the real URLs. A home page and a
 * service page are decoded from the "response" member of the body, then mapped to banners,
 * destinations and a UIServicePage. Wire destination types are translated into DestinationType,
 * and ContentExporter splits navigation between a tab router and an activity router. Alerts are
 * filtered to those running today, and item labels are resolved against them. FetchPageAction is
 * driven through a FentezoViewModel subclass whose fetch and mapping steps are lambdas. Each test
 * checks what the view model publishes on success, on a failing fetch and on a failing mapping.
 */
package app.drawables

import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import org.robolectric.RuntimeEnvironment
import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiBrowsePage
import api.fentezo.models.ApiDestination
import api.fentezo.models.ApiLabel
import api.fentezo.models.ApiServicePage
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import app.fentezo.page.ViewModelType
import app.json.JsonConfigurer
import app.lambda.ContentExporter
import app.order.model.TrackingPage
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import fentezo.mapping.toLabel
import router.AppRouter
import router.FragmentRouter
import router.fromApi
import stubs.server.StubServer
import java.net.URL
import java.time.LocalDate

/**
 * The server-driven pages' data path: a page served by the back-end stand-in, decoded and mapped
 * to what the page shows; the destinations its links lead to; and how a fetch is published.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FentezoPagesTest {
    /**
     * One Json instance, configured by JsonConfigurer, both parses the body and decodes the page
     * from its element.
     */
    private val json = Json(builderAction = JsonConfigurer)

    @Test
    fun homePageFromServerMapsBannerAndLinks() {
        StubServer.start()
        val body = URL("https://www.printshop.example/api/public/1.0/home_pages/home?lang=en").readText()
        // The page sits under the "response" member, so only that element is decoded, not the
        // whole body.
        val page = json.decodeFromJsonElement(ApiBrowsePage.serializer(), json.parseToJsonElement(body).jsonObject["response"]!!)

        val banner = PageModelMappers.mapBanner(page.banners!!.first(), RuntimeEnvironment.getApplication())
        assertEquals("Free delivery from 49 €", banner.text)
        // The served colour is parsed to an opaque ARGB int: 0xFFFFE7A3 exceeds Int.MAX_VALUE, so
        // toInt() wraps it to -6237.
        assertEquals(0xFFFFE7A3.toInt(), banner.backgroundColor)
        assertEquals(DestinationType.CATALOG, banner.destination?.type)
        val book = page.sectionCollectionProducts!!.items!!.first()
        // The first product item's navigation must lead to that product's page, with its slug as
        // dest.
        val destination = Destination.fromApi(book.navigation!!)
        assertEquals(DestinationType.PRODUCT_PAGE, destination.type)
        assertEquals("photo-book-a4", destination.dest)
    }

    /** A service page maps only with all its sections; the hero is the one it may leave out. */
    @Test
    fun servicePageNeedsEverySectionButTheHero() {
        StubServer.start()
        val body = URL("https://www.printshop.example/api/public/1.0/service_pages/memory-box-standard?lang=en").readText()
        val served = json.decodeFromJsonElement(ApiServicePage.serializer(), json.parseToJsonElement(body).jsonObject["response"]!!)
        // The mapper needs a Context, which the Robolectric application supplies.
        val mapper = PageMapper(RuntimeEnvironment.getApplication())

        // toUiPage returns a PageResult; a served service page maps to UIServicePage, whose page
        // is checked below.
        val page = (mapper.toUiPage(served) as UIServicePage).page
        assertEquals(DeliveryInfo(DeliveryRange(4, 6), DeliveryRange(2, 3)), page.browsePage.deliveryInfo)
        assertEquals(mapOf("months" to "6"), page.browsePage.elements[0].buttonText.trackingProperties)
        // Dropping the hero still maps, with a null heroImage.
        assertNull((mapper.toUiPage(served.copy(heroImage = null)) as UIServicePage).page.heroImage)
        // Dropping another section such as activation makes mapping throw IllegalStateException
        // instead of returning a partial page.
        assertThrows(IllegalStateException::class.java) { mapper.toUiPage(served.copy(activation = null)) }
    }

    @Test
    fun wireTypesMapToDestinations() {
        // Local helper: only the type is checked here, so dest is a fixed placeholder.
        fun type(wire: String?) = Destination.fromApi(ApiDestination(wire, "x")).type
        // Wire names differ from the enum names; for example, "choice_temp" maps to CHOICE_PAGE
        // and "user_details" to PROFILE.
        assertEquals(DestinationType.CHOICE_PAGE, type("choice_temp"))
        assertEquals(DestinationType.WEBVIEW_URL, type("url"))
        assertEquals(DestinationType.PROFILE, type("user_details"))
        assertEquals(DestinationType.NOW_OR_LATER_PAGE, type("now_or_later_page"))
        // Unknown or missing types lead home, which navigates nowhere; a missing destination is empty.
        assertEquals("home", Destination.fromApi(ApiDestination("brand_new_page", "x")).dest)
        // An unknown name and a missing type both fall back to HOME.
        assertEquals(DestinationType.HOME, type("brand_new_page"))
        assertEquals(DestinationType.HOME, type(null))
        // A known type with a null dest keeps its type and gets an empty dest.
        assertEquals("", Destination.fromApi(ApiDestination("catalog", null)).dest)
    }

    @Test
    fun pagesStayOnTheTabStackOtherDestinationsGoToTheActivity() {
        // Each router call is logged as a string, so the assertion checks both the order and which
        // router took each destination.
        val opened = mutableListOf<String>()
        val tab = object : FragmentRouter {
            override fun showPage(pageUrl: String, viewModelType: ViewModelType) { opened += "page $viewModelType $pageUrl" }
            override fun openUrl(url: String, isWebView: Boolean) { opened += "web $isWebView $url" }
        }
        val activity = object : AppRouter {
            override fun openUrl(url: String?, fromAppLink: Boolean) { opened += "link $url" }
            override fun navigateTo(destination: Destination, price: Int?) { opened += "app ${destination.type} $price" }
        }
        // ContentExporter gets both routers and chooses between them by destination type.
        val exporter = ContentExporter(tab, activity)
        // Builds each destination from wire values, as a served link would.
        fun go(type: String, dest: String, price: Int? = null) = exporter.navigate(Destination.fromApi(ApiDestination(type, dest)), price)
        go("category_page", "albums")
        go("choice_temp", "gifts")
        go("now_or_later_page", "calendar-start")
        go("url", "https://www.printshop.example/help")
        go("deeplink", "p/mug")
        go("kustom_customization", "gift-card", 2500)
        // Category, choice and now-or-later pages go to the tab's showPage with their
        // ViewModelType. A "url" opens in a web view. A deep link goes to the activity's openUrl.
        // A customization goes to navigateTo, with the 2500 price passed through.
        assertEquals(
            listOf("page COLLECTION albums", "page CHOICE gifts", "page NOW_OR_LATER calendar-start",
                "web true https://www.printshop.example/help", "link p/mug", "app KUSTOM_CUSTOMIZATION 2500"),
            opened,
        )
    }

    @Test
    fun onlyAlertsRunningTodayAreShownAndItemLabelsWin() {
        // Ranges are built around today, so the outcome does not depend on the calendar date the
        // test runs on.
        val today = LocalDate.now()
        // Dates become ISO yyyy-MM-dd strings through LocalDate.toString(); a null end leaves the
        // range open.
        fun alert(text: String, start: LocalDate?, end: LocalDate?) =
            ApiAlert(ApiLabel(null, text, "#D62F4B"), null, start?.toString(), end?.toString())
        val alerts = listOf(
            alert("past", today.minusDays(10), today.minusDays(1)),
            alert("future", today.plusDays(1), null),
            alert("now", today, today),
        )
        // Only "now" covers today; its start and end both equal today, so both bounds count as
        // inside the range.
        val shown = PageModelMappers.mapAlert(PageModelMappers.currentAlert(alerts)!!)
        assertEquals("now", shown.label.text)
        // "#D62F4B" becomes the opaque int 0xFFD62F4B.
        assertEquals(0xFFD62F4B.toInt(), shown.label.color)
        // With only the past and future alerts, nothing runs today and currentAlert returns null.
        assertNull(PageModelMappers.currentAlert(alerts.take(2)))
        // An item's own label wins over its alert's; without one, the alert's label is used.
        assertEquals("own", ApiLabel(null, "own", "bad colour").toLabel(shown)?.text)
        // An unparsable colour gives a null colour; the alert's colour is not used in its place.
        assertNull(ApiLabel(null, "own", "bad colour").toLabel(shown)?.color)
        // A null label returns the alert's own label object, not a copy, as assertSame shows.
        assertSame(shown.label, (null as ApiLabel?).toLabel(shown))
    }

    @Test
    fun fetchPublishesThePageOrEmptyOnFailure() = runBlocking {
        // This page header is what toPageHeader returns; a successful fetch publishes it as
        // rawData.
        val tracking = TrackingPage("home", "home", emptyMap())
        // A subclass whose fetch and mapping come from lambdas, so each case can make either step
        // return or throw.
        class Pages(val fetch: () -> Any?, val map: (Any) -> PageResult) :
            FentezoViewModel(RuntimeEnvironment.getApplication()) {
            override suspend fun fetchPage(path: String) = fetch()
            override fun toUiPage(data: Any) = map(data)
            override fun toPageHeader(data: Any) = tracking
        }
        // Any PageResult would do; the assertions only check that this same instance is published.
        val shown = UiPageLoading
        var completed = 0
        val ok = Pages({ "page" }, { shown })
        // The action is invoked directly, and the lambda counts how many runs reach completion.
        FetchPageAction(ok, "home") { completed++ }()
        assertSame(shown, ok.uiPage.value)
        assertSame(tracking, ok.rawData.value)

        val failing = Pages({ throw IllegalStateException("offline") }, { shown })
        FetchPageAction(failing, "home") { completed++ }()
        // A failing fetch publishes UiPageEmpty and no header, yet hasLoaded is still set.
        assertSame(UiPageEmpty, failing.uiPage.value)
        assertNull(failing.rawData.value)
        assertTrue(failing.hasLoaded)

        val unmappable = Pages({ "page" }, { throw IllegalArgumentException("bad page") })
        FetchPageAction(unmappable, "home") { completed++ }()
        // A mapping that throws also ends in UiPageEmpty instead of propagating.
        assertSame(UiPageEmpty, unmappable.uiPage.value)
        // The completion callback ran once in each of the three cases, failures included.
        assertEquals(3, completed)
    }
}
