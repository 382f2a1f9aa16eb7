/*
 * Checks that GalleryViewModel enforces its selection cap. With maxCount set to 1, the first
 * trySelect is accepted and the second is refused. The test then checks three things: each photo's
 * selected flag, the data source's stored count and isPictureAvailable for both photos. The
 * selection id and the cap are set before any selection is tried.
 */
package app.gallery4

import android.app.Application
import app.flags.GalleryViewModel
import chat.date.PhotoItemState
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A full selection takes no more photos; the photo refused is left unselected and unstored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoSelectionViewModelTest {

    private fun photo(id: String) =
        PhotoItemState(id, "content://media/external/images/media/$id", PhotoProvider.LOCAL, 800, 600, null, 0)

    @Test
    fun fullSelectionRefusesTheNextPhoto() = runBlocking {
        val viewModel = GalleryViewModel(RuntimeEnvironment.getApplication())
        // A time-based id keeps this run's selection apart from any other selection id held in the
        // data source.
        val selectionId = "sel-${System.nanoTime()}"
        viewModel.selectionId = selectionId
        // With a cap of one, the second trySelect is the one that goes past it.
        viewModel.maxCount = 1
        val first = photo("1")
        val second = photo("2")

        viewModel.trySelect(first) {}
        viewModel.trySelect(second) {}
        assertTrue(first.selected)
        assertFalse(second.selected)
        // Only the accepted photo is stored under the selection.
        assertEquals(1, viewModel.dataSource.countPhotos(selectionId))
        assertTrue(viewModel.isPictureAvailable(viewModel.dataSource, selectionId, first))
        assertFalse(viewModel.isPictureAvailable(viewModel.dataSource, selectionId, second))
    }
}
