package app.util3

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Test

/** The crop limits the photo-slot editor keeps a crop in. */
class CropUtilsTest {

    @Test
    fun uprightPhotoInSquareSlot() {
        // A 3:2 photo: the square crop takes its full height; zooming out shows its whole width.
        assertEquals(IntSize(6666, 10_000), CropUtils.maxCropSize(0.0, 1.5, 1.0))
        assertEquals(IntSize(10_000, 15_000), CropUtils.zoomOutCropSize(180.0, 1.5, 1.0))
        assertEquals(IntOffset.Zero, CropUtils.minCropOffset(0.0, 1.5, 1.0, IntSize(6666, 10_000)))
    }

    @Test
    fun sidewaysPhotoSwapsItsAxes() {
        // A 2:1 photo turned by 90 (or -90) degrees is half its width wide and twice its height high.
        val max = CropUtils.maxCropSize(90.0, 2.0, 1.0)
        assertEquals(IntSize(5000, 10_000), max)
        assertEquals(IntOffset(2500, -5000), CropUtils.minCropOffset(-90.0, 2.0, 1.0, max))
        assertEquals(IntSize(10_000, 20_000), CropUtils.zoomOutCropSize(270.0, 2.0, 1.0))
    }
}
