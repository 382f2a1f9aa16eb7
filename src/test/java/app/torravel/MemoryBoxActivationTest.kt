package app.torravel

import android.app.Application
import app.activation.ActivationCodeCheckLambda
import app.activation.ActivationViewModel
import app.activation.AskUserToContinueLoggedIn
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** A memory box code is checked and activated; the box's subscription then holds the code's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryBoxActivationTest {

    @Test
    fun checkedCodeActivatesTheBox() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        val tag = "memory-prints11x15-kustom-202303"
        runBlocking {
            SessionRepository.registerSession()
            ApiHelpers.requestDefaultPayload {
                gateway.register(RegisterRequest("box-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
            }
            val activation = ActivationViewModel(app, tag)
            // An unknown code is refused with the server's message, and nothing follows.
            ActivationCodeCheckLambda(activation, "NOT-A-CODE")()
            assertEquals("This code does not exist.", activation.uiState.value.errorMessage)
            assertTrue(activation.eventChannel.tryReceive().isFailure)

            ActivationCodeCheckLambda(activation, "MEMBOX-2024-0003")()
            assertTrue(activation.eventChannel.tryReceive().getOrNull() is AskUserToContinueLoggedIn)
            activation.activate("MEMBOX-2024-0003")
            assertEquals(ActivationViewModel.Effect.NavigateToSubscription, activation.eventChannel.tryReceive().getOrNull())
            // The box is now the user's: the server answers its subscription with the code's pages.
            val subscription = SubscriptionViewModel(tag).fetchSummary(tag)
            assertEquals(60, subscription.remainingPages)
            assertEquals(60, subscription.totalPages)
            // A new box is usable: the expiry check leads to its layouts, not to a failed check.
            val check = SubscriptionViewModel(tag)
            checkSubscriptionExpiry(check)
            assertTrue(check.events.tryReceive().getOrNull() is ApplyLayoutsContinuation)
        }
    }
}
