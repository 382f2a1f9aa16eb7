/*
 * Covers settings derived from the default locale, elapsed-time texts and Compose cart pieces
 * inside ThemeProvider.ThemedContent. The default locale is global, so savedLocale is captured
 * when the test instance is created and restored after each test. The Compose tests either walk
 * the unmerged semantics tree to find and click nodes by label, or read the slot table through
 * compositionData to compare group keys.
 */
package app.ui.compose4

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.api3.ApiGateway
import app.ui.compose3.TextLambda
import app.theme.ThemeProvider
import app.validation2.CountryGeometry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valnoro.polabox.R
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartUiTest {
    /**
     * JUnit creates a fresh instance for each test, so this holds the locale from before the
     * current test.
     */
    private val savedLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(savedLocale)

    /** Settings follow the device locale: Catalan reads Spanish, unsupported languages English, no country France. */
    @Test
    fun settingsStateFollowsTheLocale() {
        // The two-letter country ES comes out as ESP, and the geobox is looked up under the
        // lowercase key "esp".
        Locale.setDefault(Locale("ca", "ES"))
        val spanish = buildSettingsState()
        assertEquals(listOf("es", "ESP", "EUR"), listOf(spanish.lang, spanish.country, spanish.currency))
        assertEquals(CountryGeometry.map["esp"], spanish.countryGeobox)
        // The language falls back to English while the country, CHE, is still taken from the
        // locale.
        Locale.setDefault(Locale("de", "CH"))
        assertEquals(listOf("en", "CHE"), buildSettingsState().let { listOf(it.lang, it.country) })
        // With no country in the locale, both the country and the geobox are fixed: FRA and
        // FRANCE_BOUNDS rather than a map lookup.
        Locale.setDefault(Locale("it"))
        val noCountry = buildSettingsState()
        assertEquals(listOf("it", "FRA"), listOf(noCountry.lang, noCountry.country))
        assertEquals(ApiGateway.FRANCE_BOUNDS, noCountry.countryGeobox)
    }

    /** Elapsed times are truncated to whole units and pick the singular or plural text. */
    @Test
    fun elapsedTimeThresholds() {
        val app = RuntimeEnvironment.getApplication()
        // Each case subtracts whole minutes from now; minutes is a Long, so minutes * 60_000 stays
        // in Long, needed since 95 days is 8,208,000,000 ms, beyond Int. 90 minutes truncates to
        // one hour, 45 days to one month, 95 days to three months.
        val ago = { minutes: Long -> formatElapsedTime(app, Date(System.currentTimeMillis() - minutes * 60_000)) }
        assertEquals("A minute ago", ago(1))
        assertEquals("45 minutes ago", ago(45))
        assertEquals("An hour ago", ago(90))
        assertEquals("A month ago", ago(45L * 24 * 60))
        assertEquals("3 months ago", ago(95L * 24 * 60))
    }

    /** The stepper and the empty-cart message render in the theme and hand their clicks on. */
    @Test
    fun stepperAndEmptyCartRenderAndClick() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val clicks = mutableListOf<String>()
            activity.setContent {
                ThemeProvider.ThemedContent(isDarkTheme = false) {
                    Column {
                        // The lambdas only append to clicks, so the final list shows which
                        // handlers ran and in what order.
                        showQuantityStepper(2, { clicks += "minus" }, { clicks += "plus" })
                        showEmptyCartState(hasDraft = true, onAction = { clicks += "drafts" })
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            val nodes = mutableMapOf<String, SemanticsNode>()
            fun walk(node: SemanticsNode) {
                // Maps each text and content description to the node carrying it; a later node
                // with the same label overwrites an earlier one.
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { nodes[it.text] = node }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { nodes[it] = node }
                node.children.forEach(::walk)
            }
            walk((findRoot(activity.window.decorView) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            assertTrue(nodes.keys.toString(), nodes.keys.containsAll(listOf("2", "Decrease", "Increase", "Your cart is empty", "See my drafts")))
            // Climbs from the labelled node to the nearest node with an OnClick action and invokes
            // it, because the labelled node need not be the clickable one; a label with no
            // clickable ancestor fails on the !!.
            fun click(label: String) {
                var node: SemanticsNode? = nodes.getValue(label)
                while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                node!!.config[SemanticsActions.OnClick].action!!.invoke()
            }
            click("Increase")
            click("See my drafts")
            assertEquals(listOf("plus", "drafts"), clicks)
        }
    }

    /** The icon row's restart lambda opens the same groups as the row composed directly. */
    @Test
    fun iconRowRestartOpensTheRowsOwnGroups() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            var data: CompositionData? = null
            controller.get().setContent {
                ThemeProvider.ThemedContent(isDarkTheme = false) {
                    // The current composer's compositionData exposes the slot table that is
                    // searched once composition is done.
                    data = currentComposer.compositionData
                    // key() wraps each variant in a group keyed by the given string, which is how
                    // find locates them.
                    key("direct") { showIconRow(R.drawable.ic_plus_16, "Pay") }
                    // TextLambda is invoked directly with currentComposer instead of being called
                    // as a composable.
                    key("restart") { TextLambda("Pay", Modifier, R.drawable.ic_plus_16, 0, 0).invoke(currentComposer, 0) }
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            // Depth-first search for the first group whose key equals the given one, descending
            // only where the current group does not match.
            fun find(groups: Iterable<CompositionGroup>, key: Any): CompositionGroup? =
                groups.firstNotNullOfOrNull { if (it.key == key) it else find(it.compositionGroups, key) }
            // Lists the keys of every descendant in pre-order, so equal lists mean both variants
            // opened the same group structure.
            fun keys(group: CompositionGroup): List<Any> = group.compositionGroups.flatMap { listOf(it.key) + keys(it) }
            assertEquals(keys(find(data!!.compositionGroups, "direct")!!), keys(find(data!!.compositionGroups, "restart")!!))
        }
    }

    /**
     * Same depth-first search as in the other Compose test; null makes the cast at the call site
     * fail.
     */
    private fun findRoot(view: View): View? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
