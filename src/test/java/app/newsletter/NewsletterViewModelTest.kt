/*
 * Runs NewsletterViewModel against StubServer through a whole flow. With no session the model
 * shows NotLogged. After a new account is registered, a freshly built model shows NotSubscribed
 * with that account's email. Subscribe and unsubscribe each lead to their confirmation screen and
 * set or clear the session user's newsletterOptIn. The shared singletons (AppResources, CropUtils
 * and ApiStateManager) are set before any model is built.
 */
package app.newsletter

import android.app.Application
import android.os.Looper
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.request.RegisterRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Newsletter subscription from the notification preferences, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsletterViewModelTest {

    /**
     * Polls for up to ten seconds, running the main looper's pending tasks every 20 ms so posted
     * work can update uiState. If the deadline passes first, the final assert fails and reports
     * the last screen seen.
     */
    private fun waitFor(viewModel: NewsletterViewModel, screen: NewsletterScreen) {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.newsletterScreen != screen && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(screen, viewModel.uiState.value.newsletterScreen)
    }

    @Test
    fun loggedOutThenSubscribeAndUnsubscribe() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // Clearing the session makes the first model start logged out.
        ApiStateManager.clearSession()
        assertEquals(NewsletterScreen.NotLogged, NewsletterViewModel(app).uiState.value.newsletterScreen)

        // A time-based address gives each run an account no other run has registered.
        val email = "news-${System.nanoTime()}@example.com"
        runBlocking {
            val gateway = SessionRepository.getApiService()
            ApiHelpers.requestDefaultPayload { gateway.register(RegisterRequest(email, "secret1", "FRA", "EUR", false)) }
        }
        // A new model is built after registering because the first one was created while logged
        // out.
        val viewModel = NewsletterViewModel(app)
        assertEquals(NewsletterScreen.NotSubscribed, viewModel.uiState.value.newsletterScreen)
        assertEquals(email, viewModel.uiState.value.email)

        viewModel.subscribe(email)
        waitFor(viewModel, NewsletterScreen.SubscribeConfirmation)
        // The opt-in is read from the session ApiStateManager holds, not from the model.
        assertTrue(ApiStateManager.session!!.user.newsletterOptIn)

        viewModel.unsubscribe()
        waitFor(viewModel, NewsletterScreen.UnsubscribeConfirmation)
        assertFalse(ApiStateManager.session!!.user.newsletterOptIn)
    }
}
