package app.listui

import app.custo.store.CustoStore
import app.custo2.FlowForwarder
import app.ending.ContentPageUiModel
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.JobSteps

/** K2: a photo tapped in the editor's photo drawer reaches the editor's handler, which puts it into the edited page. */
@RunWith(RobolectricTestRunner::class)
class InteractionEventDispatcherTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The drawer's tap sends the photo on the selection's channel; the edited page then holds it. */
    @Test
    fun drawerPhotoGoesIntoTheEditedPage() {
        val editor = Robolectric.buildActivity(
            MainKustomComposeActivity::class.java, JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second,
        ).setup().get()
        val pages = JobSteps.waitFor { editor.viewModel.uiState.value.takeUnless { it.isLoading }?.pages?.filterIsInstance<ContentPageUiModel>() }
        // An inside page with a free photo slot.
        val page = pages.first { !it.isFrontCover && editor.viewModel.content!!.contentPage(it.pageId)!!.emptyPhotoSlots.isNotEmpty() }
        editor.viewModel.selectPage(page.pageId)
        val photo = PhotoItem("drawer-photo", "file:///sdcard/drawer.jpg", PhotoProvider.LOCAL, 4000, 3000)
        runBlocking { FlowForwarder(editor.photoSelectionViewModel.value, photo)() }
        JobSteps.waitFor({ "the photo in page ${page.pageId}" }) {
            editor.viewModel.content!!.contentPage(page.pageId)!!.filledPhotoSlotContents.firstOrNull { it.photoId == photo.id }
        }
        // The editor saves it in the editors' history, which it reads and exports.
        JobSteps.waitFor({ "the photo in the history" }) {
            (runBlocking { CustoStore(editor).readContentKey() } as CustoContent).contentPage(page.pageId)!!.photoIds.firstOrNull { it == photo.id }
        }
    }
}
