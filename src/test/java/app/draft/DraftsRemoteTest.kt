package app.draft

import android.app.Application
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.request.RegisterRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import requests.ArticleCreateRequest
import stubs.server.StubServer

/** D1 drafts: the drafts the back end lists for the user (filter=drafts), and their deletion, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraftsRemoteTest {

    @Test
    fun createdArticlesAreListedAsDraftsUntilDeleted() = runBlocking {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        SessionRepository.registerSession()
        ApiHelpers.requestDefaultPayload {
            gateway.register(RegisterRequest("drafts-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
        }

        val created = ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("photo-book-a4", null)) } as ApiArticle
        assertEquals(listOf(created.id.toInt()), gateway.getArticles().map { it.id })

        gateway.deleteArticle(created.id)
        assertTrue(gateway.getArticles().isEmpty())
    }
}
