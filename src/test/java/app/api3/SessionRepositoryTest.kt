package app.api3

import android.app.Application
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The gateway as the program builds it (SessionRepository → ApiServiceProvider), against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRepositoryTest {

    private fun start(): ApiGateway {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        // What App.onCreate hands the state manager.
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        return SessionRepository.getApiService()
    }

    @Test
    fun identifiedCallsWithoutSessionRunOnOneGuest() = runBlocking {
        val gateway = start()
        // An identified Ktor call registers a guest first, as the shop's OkHttp calls do.
        gateway.getArticles()
        val guest = ApiStateManager.session!!
        assertFalse(guest.isUserLogged)
        assertTrue(gateway.getOrderHistory(1).payload != null)
        assertSame(guest, ApiStateManager.session)
    }
}
