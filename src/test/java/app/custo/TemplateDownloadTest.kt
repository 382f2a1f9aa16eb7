/*
 * Checks three product tags on a newly registered account. For each one, the test creates an
 * article and fetches its template revision. The revision's definition must convert to the
 * expected CustoType. Every page definition must build photo slots and template slots without
 * failing, and at least one slot must be editable. Launch params built from the revision, the
 * article's content and the article in CREATION mode supply the locale and the new content. The
 * final check compares that content against the template's page keys.
 */
package app.custo

import android.app.Application
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.custo3.PhotoSlotMapper
import app.custo3.TemplateSlotFactory
import app.media.AppServices
import app.model.OpeningType
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util2.AppUtils.buildLaunchParams
import app.util3.CropUtils
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.shared.custo.importDisplayType
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.toContentType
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

/**
 * Template download: the template revision of a new article, as the customization API gives it, builds the
 * editor's slots for every page, and the article's new content stands on the template's pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateDownloadTest {

    @Test
    fun servedTemplatesBuildEveryPageOfTheirContent() = runBlocking {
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
            gateway.register(RegisterRequest("template-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false))
        }

        // Each tag is paired with the CustoType its template definition must convert to.
        val types = mapOf("photo-book-a4" to CustoType.BOOK_DOUBLE_PAGE, "calendar-a3" to CustoType.CALENDAR_MONOPAGE, "prints-10x15" to CustoType.PRINT)
        for ((tag, type) in types) {
            // The payload is cast to ApiArticle, and its id, as a string, keys every later call
            // for this tag.
            val id = (ApiHelpers.requestDefaultPayload { gateway.createArticle(ArticleCreateRequest(tag, null)) } as ApiArticle).id.toString()
            val revision = gateway.fetchTemplateRevision(id)
            val params = buildLaunchParams(id, OpeningType.CREATION, revision, gateway.getKustomContent(id), false, gateway.getArticle(id))
            val definition = revision.definition
            assertEquals(type, definition.toContentType())

            // Counts editable photo slots across all pages. A template with none fails the assert
            // for its tag.
            var editablePhotos = 0
            for (page in definition.pageDefinitions!!) {
                // The result is ignored, so a page passes this step as long as importDisplayType
                // does not throw.
                importDisplayType(page.displayType!!)
                editablePhotos += PhotoSlotMapper.buildPhotoSlots(page, params.contentLocale).count { it is PhotoSlot.Editable }
                // The built slots are discarded. The check here is only that building them does
                // not throw.
                TemplateSlotFactory.buildSlots(page, params, params.contentLocale)
                // Elements of type date-cell get their own buildSlots call, so they are built as
                // well as the page.
                page.elements!!.filter { it.type == "date-cell" }.forEach { TemplateSlotFactory.buildSlots(it, params, params.contentLocale) }
            }
            // The tag is the assert message, so a failure names the product.
            assertTrue(tag, editablePhotos > 0)
            val pageKeys = definition.pageDefinitions!!.map { it.key }
            // Every page of the new content must refer to a key among the template's page
            // definitions. An empty page list would pass, since all is true on an empty list.
            assertTrue(tag, params.content.definition.pages!!.all { it.pageDefinitionKey in pageKeys })
        }
    }
}
