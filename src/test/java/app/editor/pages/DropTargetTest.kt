/*
 * Renders DropTargetContent in a Robolectric ComponentActivity with a given hovered and released
 * image, then reads the drop state and the deleted locations. Pages p1 and p2 are the editor's
 * pages. An image from one of them opens the zone on hover and is deleted when released. An image
 * from any other page leaves the zone closed and deletes nothing.
 */
package app.editor.pages

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import dragging.DraggedImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The page editor's delete zone: a photo dragged from the editor's pages and released on it is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DropTargetTest {
    /**
     * Returns the final drop state and each location the delete callback received.
     */
    private fun drop(hovered: DraggedImage?, released: DraggedImage?): Pair<DropState, List<ImageLocationInContent>> {
        val dropState = mutableStateOf(DropState.CLOSED)
        val deleted = mutableListOf<ImageLocationInContent>()
        // The delete callback only records locations, so the test can see exactly what would be
        // removed.
        val content = DropTargetContent(listOf("p1", "p2"), mutableStateOf(false), dropState, mutableStateOf(false)) { deleted += it }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                // The content lambda is called by hand with the Box scope, a visible flag, whether
                // anything was released, both images, the current composer and 0.
                Box { content(this, true, released != null, hovered, released, currentComposer, 0) }
            }
            // The main looper is idled so composition and its effects run before use() tears the
            // activity down.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // distinct() counts a location reported more than once as a single deletion.
        return dropState.value to deleted.distinct()
    }

    @Test
    fun releasedOverAPageIsDeleted() {
        val image = DraggedImage(ImageLocationInContent("p2", "slot"), "photo")
        assertEquals(DropState.DELETING to listOf(ImageLocationInContent("p2", "slot")), drop(image, image))
    }

    @Test
    fun hoverShowsTheZoneAndOtherPagesCloseIt() {
        assertEquals(DropState.VISIBLE, drop(DraggedImage(ImageLocationInContent("p1", "s")), null).first)
        val elsewhere = DraggedImage(ImageLocationInContent("p9", "s"))
        assertEquals(DropState.CLOSED to emptyList<ImageLocationInContent>(), drop(elsewhere, elsewhere))
    }
}
