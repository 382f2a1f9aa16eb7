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
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.resources3.StringResources
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The editor opens the remove screen with a page preselected; removing it saves the book without it. */
@RunWith(RobolectricTestRunner::class)
class RemovePagesTest {

    /** The history's loaded states, the trackers App registers and its Firebase app are process-wide; the tests after this start from none. */
    @After
    fun clearProcessState() = JobSteps.clearProcessState()

    @Test
    fun removingSelectedPagesSavesFewerPages() {
        val activity = open(listOf("p1", "p2", "p3", "p4"), minPages = 2, increment = 1, preselected = arrayListOf("p2", "gone"))
        val viewModel = activity.viewModel
        assertEquals(1, viewModel.uiState.value.selectionCount)

        runBlocking { viewModel.togglePageSelection("p4") }
        viewModel.removeSelectedPages()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }

        val saved = runBlocking { CustoStore(RuntimeEnvironment.getApplication()).readContentKey() } as CustoContent
        assertEquals(listOf("p1", "p3"), saved.allPages.map { it.identifier })
    }

    /** Removing pages by packs of two: Remove waits for whole packs; a tap takes a page's pack; the dialog names the pages before they go. */
    @Test
    fun pagesGoByWholePacksAfterTheDeleteDialog() {
        val activity = open(listOf("p1", "p2", "p3", "p4", "p5", "p6"), minPages = 2, increment = 2, preselected = arrayListOf("p2"))
        val screen = activity.window.decorView
        val remove = { JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.remove_button) } == true }!!.parent!! }
        // Half a pack: Remove stays off.
        JobSteps.waitFor { remove().takeIf { it.config.contains(SemanticsProperties.Disabled) } }
        // A tap on p1 takes the rest of its pack; p5 takes p6 with it.
        JobSteps.click(screen, "1")
        JobSteps.click(screen, "5")
        JobSteps.waitFor { activity.viewModel.uiState.value.takeIf { it.selectionCount == 4 } }
        // A third pack would leave fewer than the two pages the book keeps: it stays out.
        JobSteps.click(screen, "3")
        assertEquals(listOf("p1", "p2", "p5", "p6"), activity.viewModel.selectedPages.sorted())
        JobSteps.click(screen, activity.getString(R.string.remove_button))
        val dialog = JobSteps.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val title = activity.getString(StringResources.delete_pack_dialog_title_generic, 4, "pages")
        JobSteps.waitFor({ JobSteps.texts(dialog.window!!.decorView).toString() }) { JobSteps.texts(dialog.window!!.decorView).takeIf { title in it } }
        JobSteps.click(dialog.window!!.decorView, activity.getString(StringResources.delete_pack_dialog_validation_button))
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        val saved = runBlocking { CustoStore(RuntimeEnvironment.getApplication()).readContentKey() } as CustoContent
        assertEquals(listOf("p3", "p4"), saved.allPages.map { it.identifier })
    }

    /** Opens the remove screen as the editor does, on a book of [ids] whose template keeps [minPages] and goes by [increment]. */
    private fun open(ids: List<String>, minPages: Int, increment: Int, preselected: ArrayList<String>): RemovePagesActivity {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
        stubs.server.StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        // The upload service that the removal's photo uploader binds.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val layout = ContentLayout("L1", DisplayType.LAYFLAT_BOOK_PAGE, PageType("page"), 100, 100, emptyList(), emptyList(), emptyList(), emptyList(), "white", emptyList(), null, false, false, null, emptyList(), listOf(ColorDefinition("white", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList())), emptyList(), null, null, null, null)
        val pages = ids.map { ContentPage(it, layout, it, null) }
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", CustoContent("c", "Book", null, pages.toMutableList(), ContentLocale.FR, null), Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = """{"id":"t","type":"BOOK_LAYFLAT","fonts":[],"minPages":$minPages,"quantityIncrement":$increment,"availableShapes":[],"availableAssets":[],"defaultPageName":{"singular":"page","plural":"pages"}}""" }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = """{"productSlug":"book","title":"Book","format":"A4","price":{"cents":2500,"currencyCode3":"EUR"}}""" }
        }
        val intent = Intent(context, RemovePagesActivity::class.java).putExtra("article_id", "a1")
            .putStringArrayListExtra("ARG_PRESELECTED_PAGES", preselected)
        val activity = Robolectric.buildActivity(RemovePagesActivity::class.java, intent).setup().get()
        JobSteps.waitFor { (activity.viewModel.uiState.value.items.size == ids.size).takeIf { it } }
        return activity
    }
}
