package app.listui

import app.custo.store.CustoStore
import app.custo2.PhotoSelectionItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.JobSteps

/** A photo tapped in the editor's photo drawer reaches the editor's handler, which puts it into the edited page. */
@RunWith(RobolectricTestRunner::class)
class InteractionEventDispatcherTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /**
     * A tap on a calendar's month opens the drawer on the article's photos with their counts; a photo tapped there
     * goes into that month, is counted once more, and is saved in the editors' history; Undo and Redo count it again.
     */
    @Test
    fun drawerPhotoGoesIntoTheTappedPage() {
        val editor = JobSteps.start(MainKustomComposeActivity::class.java, JobSteps.calendarEditor())
        val root = editor.window.decorView
        val content = { JobSteps.waitFor { editor.viewModel.content.takeUnless { editor.viewModel.uiState.value.isLoading } } }
        val pages = content().allPages
        val page = pages.first { !it.isOfDisplayType(DisplayType.FRONT_COVER) && it.photoIds.isEmpty() && it.emptyPhotoSlots.isNotEmpty() }.identifier
        // The pages' list, once drawn, scrolled to it as a swipe does.
        JobSteps.scrollTo(root, pages.indexOfFirst { it.identifier == page })
        JobSteps.click(root, page)
        val drawer = { editor.photoSelectionViewModel.value.uiState.value.items.filterIsInstance<PhotoSelectionItem>() }
        val listed = JobSteps.waitFor({ "the drawer's photos among ${JobSteps.texts(root)}" }) { drawer().takeIf { it.isNotEmpty() } }
        assertEquals(JobSteps.PICKED, listed.map { it.label() })
        val photo = listed.first()
        val counts = { editor.photoSelectionViewModel.value.uiState.value.let { "${it.usedCount} / ${it.totalCount}" } to drawer().associate { it.label() to it.count } }
        val before = counts()
        JobSteps.click(root, "${photo.label()} (${photo.count})")
        JobSteps.waitFor({ "${photo.label()} counted once more in ${drawer().map { it.count }}" }) { drawer().firstOrNull { it.label() == photo.label() && it.count == photo.count + 1 } }
        assertEquals(listOf(photo.label()), content().contentPage(page)!!.photoIds)
        // The editor saves it in the editors' history, which it reads and exports.
        assertEquals(listOf(photo.label()), (runBlocking { CustoStore(editor).readContentKey() } as CustoContent).contentPage(page)!!.photoIds)
        // Undo takes it off the month and Redo puts it back; the drawer's used / total and photo counts follow each.
        val placed = counts()
        for ((step, photos, shown) in listOf(Triple(app.R.string.custo_toolbar_undo, emptyList(), before), Triple(app.R.string.custo_toolbar_redo, listOf(photo.label()), placed))) {
            JobSteps.click(root, editor.getString(step))
            JobSteps.waitFor({ "$photos in the month after ${editor.getString(step)}" }) { content().contentPage(page)!!.photoIds.takeIf { it == photos } }
            JobSteps.waitFor({ "the drawer's counts $shown after ${editor.getString(step)}: ${counts()}" }) { counts().takeIf { it == shown } }
        }
    }
}
