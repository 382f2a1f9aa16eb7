package app.ui.compose4

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.ui.helpers.formatCurrency
import app.ui.setupFragmentToolbar
import app.ui.util.setAnimations
import app.ui.util.setAnimationsFromResource
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.ToolbarHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignHelpersTest {
    private fun appCompatActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /** A page transaction takes its four animations from the array; other sizes are refused. */
    @Test
    fun transactionAnimationsComeFromTheArray() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setAnimationsFromResource(activity.resources, R.array.anim_slide_both)
        val anims = listOf("mEnterAnim", "mExitAnim", "mPopEnterAnim", "mPopExitAnim").map { name ->
            FragmentTransaction::class.java.getDeclaredField(name).also { it.isAccessible = true }.getInt(transaction)
        }
        assertEquals(listOf(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right), anims)
        val refused = runCatching { transaction.setAnimations(intArrayOf(1, 2, 3)) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }

    /** The old activities' toolbar shows a string as title and a drawable as logo. */
    @Test
    fun toolbarHelperShowsTitleOrLogo() {
        val activity = appCompatActivity()
        val toolbar = CzToolbar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(toolbar)
        ToolbarHelper.setupToolbar(activity, toolbar, R.string.cart_toolbar_title, true)
        assertEquals("My cart", toolbar.findViewById<TextView>(R.id.cz_toolbar_title).text.toString())
        ToolbarHelper.setupToolbar(activity, toolbar, R.drawable.ic_user_24, false)
        assertEquals(View.VISIBLE, toolbar.findViewById<ImageView>(R.id.cz_toolbar_logo).visibility)
        assertEquals(View.GONE, toolbar.findViewById<TextView>(R.id.cz_toolbar_title).visibility)
    }

    /** A fragment's toolbar becomes the action bar; hiding the shadow drops its elevation. */
    @Test
    fun fragmentToolbarBecomesTheActionBar() {
        val activity = appCompatActivity()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val toolbar = Toolbar(activity).apply { elevation = 8f }
        activity.setContentView(toolbar)
        fragment.setupFragmentToolbar(toolbar, hideShadow = true)
        assertNotNull(activity.supportActionBar)
        assertEquals(0f, toolbar.elevation)
    }

    /** Prices drop zero cents, put the symbol first in English and last elsewhere. */
    @Test
    fun currencyFormatFollowsTheLanguage() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("$12.34", formatCurrency(1234, "USD"))
            Locale.setDefault(Locale.FRANCE)
            assertEquals("12 €", formatCurrency(1200, "EUR"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
