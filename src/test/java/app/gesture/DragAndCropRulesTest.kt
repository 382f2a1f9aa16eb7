/*
 * Holds two separate rule checks. The first invokes ResetDragState on a factory-made DragState set
 * mid-drag and expects it to clear the dragging flag and bring the offset back to zero. The second
 * checks that ImageCropCoilTransformation's equality, hash and key come only from the crop values
 * and the filter number.
 */
package app.gesture

import androidx.compose.ui.geometry.Offset
import app.crop.CropData
import app.crop.ImageCropCoilTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Ending a drag on the editor's pages, and when two photo crops count as one. */
class DragAndCropRulesTest {
    @Test
    fun resetEndsTheDragAndBringsTheOffsetBack() {
        val state = DragStateFactory.NEW_STATE.invoke() as DragState
        state.active.value = true
        state.offset.value = Offset(12f, -4f)
        ResetDragState(state, 1).invoke()
        assertFalse(state.isDragging)
        assertEquals(Offset.Zero, state.offset.value)
    }

    @Test
    fun cropTransformationsDependOnCropAndFilterOnly() {
        val crop = CropData(100, 200, 5000, 4000, 90.0)
        val a = ImageCropCoilTransformation(crop, 3, null, null)
        val b = ImageCropCoilTransformation(CropData(100, 200, 5000, 4000, 90.0), 3, null, null)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // The key joins the crop's five values and then the filter with dashes: 100, 200, 5000,
        // 4000, 90.0 and then 3.
        assertEquals("100-200-5000-4000-90.0-3", a.key)
        // Only the filter differs here (4 against 3), and that alone makes the transformations
        // unequal.
        assertNotEquals(a, ImageCropCoilTransformation(crop, 4, null, null))
    }
}
