package app.account

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.request.RegisterRequest
import com.valnoro.polabox.R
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

/** A4: the profile form shows the signed-in user and saves what changed when the screen pauses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAccountProfileFragmentTest {

    @Test
    fun editedNameIsSavedOnPause() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        val email = "profile-${System.nanoTime()}@example.com"
        runBlocking {
            val gateway = SessionRepository.getApiService()
            ApiHelpers.requestDefaultPayload { gateway.register(RegisterRequest(email, "secret1", "FRA", "EUR", false)) }
        }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        val fragment = MyAccountProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals(email, view.findViewById<EditText>(R.id.email_field).text.toString())

        view.findViewById<EditText>(R.id.first_name_field).setText("Camille")
        controller.pause()
        val deadline = System.currentTimeMillis() + 10_000
        while (ApiStateManager.session!!.user.firstName != "Camille" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Camille", ApiStateManager.session!!.user.firstName)
        assertEquals(email, ApiStateManager.session!!.user.email)
    }
}
