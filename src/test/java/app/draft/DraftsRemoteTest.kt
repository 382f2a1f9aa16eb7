/*
 * Covers drafts from two sides. One test signs in with an article, opens MainActivity's drafts tab
 * and clicks edit; it expects KustomSchedulerActivity to start for that article id. The other test
 * runs against StubServer: it wires the app singletons by hand, clears and registers a session and
 * signs up a new account through the gateway. It then checks that a created article is the only
 * one getArticles lists and that deleteArticle removes it. Shared JobSteps state is reset after
 * each test.
 */
package app.draft

import android.content.Intent
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.valnoro.polabox.R
import com.valnoro.polabox.ui.activity.MainActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tabs.Tab
import testing.JobSteps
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
import requests.ArticleCreateRequest
import stubs.server.StubServer

/** Drafts: the drafts tab reopens a draft; the drafts the back end lists for the user (filter=drafts), and their deletion. */
@RunWith(RobolectricTestRunner::class)
class DraftsRemoteTest {

    /**
     * Both the step helpers and the process state are reset, so a test does not see the session or
     * activities left by the previous one.
     */
    @After
    fun reset() {
        JobSteps.reset()
        JobSteps.clearProcessState()
    }

    /** The main screen's drafts tab lists the user's draft; its edit opens the customization on it again. */
    @Test
    fun draftsTabReopensTheDraft() {
        val id = JobSteps.signedInWithArticle("photo-book-a4")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        main.selectTab(Tab.DRAFT)
        JobSteps.click(main.window.decorView, main.getString(R.string.draft_edit_my_design))
        // The edit click starts the next activity; the shadow records its intent, which carries
        // the id that LaunchParams reads back.
        val editor = JobSteps.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(KustomSchedulerActivity::class.java.name, editor.component!!.className)
        assertEquals(id, LaunchParams.from(editor).articleId)
    }

    @Test
    fun createdArticlesAreListedAsDraftsUntilDeleted() = runBlocking {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        // The API layer reads its store and callback from these singletons, so they are set before
        // the gateway is obtained.
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // The session is cleared before registerSession, so the registration below runs on a new
        // session.
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        SessionRepository.registerSession()
        ApiHelpers.requestDefaultPayload {
            // The nanoTime suffix gives each run its own address, so registering never hits an
            // account made earlier on the same stub server.
            gateway.register(RegisterRequest("drafts-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
        }

        val created = ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest("photo-book-a4", null)) } as ApiArticle
        // A new account's listing holds only the article just created; its id is converted with
        // toInt() to match the listing's id type.
        assertEquals(listOf(created.id.toInt()), gateway.getArticles().map { it.id })

        gateway.deleteArticle(created.id)
        // After the delete the same listing call returns an empty list.
        assertTrue(gateway.getArticles().isEmpty())
    }
}
