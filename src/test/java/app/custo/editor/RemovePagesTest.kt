package app.custo.editor

import android.content.ComponentName
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.upload.service.UploadService
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import datastore.productInfoDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** K10: the editor opens the remove screen with a page preselected; removing it saves the book without it. */
@RunWith(RobolectricTestRunner::class)
class RemovePagesTest {

    /** The history's loaded states, the trackers App registers and its Firebase app are process-wide; the tests after this start from none. */
    @After
    fun clearProcessState() = JobSteps.clearProcessState()

    @Test
    fun removingSelectedPagesSavesFewerPages() {
        RoomHistoryStorage.loadedStates.clear()
        stubs.server.StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        // The upload service that the removal's photo uploader binds.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val layout = ContentLayout("L1", DisplayType.LAYFLAT_BOOK_PAGE, PageType("page"), 100, 100, emptyList(), emptyList(), emptyList(), emptyList(), "white", emptyList(), null, false, false, null, emptyList(), listOf(ColorDefinition("white", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList())), emptyList(), null, null, null, null)
        val pages = listOf("p1", "p2", "p3", "p4").map { ContentPage(it, layout, it, null) }
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", CustoContent("c", "Book", null, pages.toMutableList(), ContentLocale.FR, null), Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = """{"id":"t","type":"BOOK_LAYFLAT","fonts":[],"minPages":2,"quantityIncrement":1,"availableShapes":[],"availableAssets":[],"defaultPageName":{"singular":"page","plural":"pages"}}""" }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = """{"productSlug":"book","title":"Book","format":"A4","price":{"cents":2500,"currencyCode3":"EUR"}}""" }
        }
        val intent = Intent(context, RemovePagesActivity::class.java).putExtra("article_id", "a1")
            .putStringArrayListExtra("ARG_PRESELECTED_PAGES", arrayListOf("p2", "gone"))
        val activity = Robolectric.buildActivity(RemovePagesActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        JobSteps.waitFor { (viewModel.uiState.value.items.size == 4).takeIf { it } }
        assertEquals(1, viewModel.uiState.value.selectionCount)

        runBlocking { viewModel.togglePageSelection("p4") }
        viewModel.removeSelectedPages()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }

        val saved = runBlocking { CustoStore(context).readContentKey() } as CustoContent
        assertEquals(listOf("p1", "p3"), saved.allPages.map { it.identifier })
    }
}
