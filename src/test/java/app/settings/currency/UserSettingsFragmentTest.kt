package app.settings.currency

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.base.Currency
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** A6: the currency picked in the user settings is asked of the server and kept in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingsFragmentTest {

    @Test
    fun pickingACurrencyStoresTheServersSettings() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        runBlocking {
            SessionRepository.registerSession()
            // A shop call registers a guest, whose session the settings call needs.
            SessionRepository.getApiService().getOrderHistory(1)
        }
        val current = Currency.entries.first { it.isoCode == ApiStateManager.settings!!.currency }
        val picked = Currency.entries.first { it != current }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = UserSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val group = fragment.requireView().findViewById<CurrencyGroupView>(R.id.currency_group)
        // One row per currency, the current one selected.
        assertEquals(Currency.entries.size, group.childCount)
        assertEquals(current, group.currencyGroupPresenter.selectedCurrency)

        group.getChildAt(picked.ordinal).performClick()
        assertEquals(picked, group.currencyGroupPresenter.selectedCurrency)
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.currencyJob?.isCompleted != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(picked.isoCode, ApiStateManager.settings!!.currency)
    }
}
