package app.api3

import android.app.Application
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.shared.error.exception.InternalException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
    fun identifiedCallsWithoutSessionFailWithTheServersCode() = runBlocking {
        val gateway = start()
        try {
            gateway.getArticles()
            fail("no session, no drafts")
        } catch (e: InternalException) {
            assertEquals("CBE-4", e.errorCode)
        }
        // A shop call registers a guest first, so it goes through.
        assertTrue(gateway.getOrderHistory(1).payload != null)
        assertTrue(ApiStateManager.session != null && !ApiStateManager.session!!.isUserLogged)
    }
}
