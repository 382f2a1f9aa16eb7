/*
 * Renders design-system pieces in Robolectric activities: a Compose tree inside
 * ThemeProvider.ThemedContent whose semantics are walked for texts and content descriptions, and
 * two classic views built from hand-made attribute sets and inspected by id. findRoot searches the
 * decor view depth first for the Compose host so its semantics owner can be read.
 */
package app.theme

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import app.ui.compose2.TopBarLambda
import com.lanbedor.design.R
import com.lanbedor.design.widget.BannerNotification
import com.valnoro.polabox.shared.TopBarListener
import com.valnoro.polabox.shared.TopBarPriceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignSystemTest {
    /** The theme provides its dimensions, and a top bar action draws its icon through a style slot. */
    @Test
    fun themedContentShowsTopBarAction() {
        // use closes the controller when the block ends, even if an assertion throws.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent {
                ThemeProvider.ThemedContent(isDarkTheme = false) {
                    Row {
                        // The light theme's medium dimension prints as "16.0.dp", the text the
                        // assertion below looks for.
                        Text("gap ${ThemeProvider.currentDimensions().medium}")
                        // secondInstance receives the RowScope; its icon is expected to surface as
                        // the "delete" content description.
                        TopBarLambda.secondInstance(this)
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            val found = mutableListOf<String>()
            // Collects every Text value and content description from the unmerged tree, so texts
            // merged into a parent node are still found one by one.
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { found += it }
                node.children.forEach(::walk)
            }
            walk((findRoot(activity.window.decorView) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            // found is passed as the failure message, so a miss prints everything collected.
            assertTrue(found.toString(), "gap 16.0.dp" in found)
            assertTrue(found.toString(), "delete" in found)
        }
    }

    /** An error banner takes the error colours, its text and a visible button from its XML attributes. */
    @Test
    fun bannerNotificationAppliesErrorStyle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.type, "1")
            .addAttribute(R.attr.text, "Upload failed")
            .addAttribute(R.attr.buttonText, "Retry")
            .build()
        // The banner is never attached to a window; the checks read the views it inflated itself.
        val banner = BannerNotification(activity, attrs)
        val text = banner.findViewById<TextView>(R.id.banner_text)
        assertEquals("Upload failed", text.text.toString())
        // The expected colour is resolved through ContextCompat.getColor, so it matches whatever
        // the resource gives in the current configuration.
        assertEquals(ContextCompat.getColor(activity, R.color.error48_constant), text.currentTextColor)
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.banner_btn).visibility)
    }

    /** The top bar takes its texts from XML, and a deactivated next button reports a disabled click. */
    @Test
    fun topBarPriceViewReadsTextsAndReportsClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Pay")
            .addAttribute(R.attr.title, "Cart")
            .build()
        val bar = TopBarPriceView(activity, attrs)
        val clicks = mutableListOf<String>()
        bar.setListener(object : TopBarListener {
            override fun onBackClicked() { clicks += "back" }
            override fun onNextClicked() { clicks += "next" }
            override fun onDisabledNextClicked() { clicks += "disabled" }
        })
        val next = bar.findViewById<TextView>(R.id.btn_next)
        assertEquals("Pay", next.text.toString())
        assertEquals("Cart", bar.findViewById<TextView>(R.id.tv_title).text.toString())
        next.performClick()
        // The first click, while still activated, reports next; after deactivation the same button
        // reports the disabled callback, giving the ordered list below.
        bar.setNextActivated(false)
        next.performClick()
        assertEquals(listOf("next", "disabled"), clicks)
    }

    /**
     * Depth-first search that returns the first RootForTest; null means no Compose host, and the
     * callers' cast to RootForTest would then fail.
     */
    private fun findRoot(view: View): View? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
