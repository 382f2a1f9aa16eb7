package app.layout2

import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import kotlin.math.abs
import kotlin.math.ln

object LayoutSelector {
    // The quantity we want to focus on is more the "shape" of the photo than its linear ratio.
    // Using log(ratio) makes a ratio and its inverse symmetric around 0 (a 4 ratio converts to
    // 1.39 and a 0.25 ratio to -1.39 in this representation)
    //     0.1     0.3                   1                   3      10
    //      |       |                    |                  |       |
    // ln() -2.3    -1.2                  0                  1.1    2.3
    fun getSizeDistance(editableSlot: PhotoSlot.Editable, imageFile: PhotoItem): Double =
        abs(ln(editableSlot.layout.sizeRatio) - ln(imageFile.aspectRatio))

    /**
     * Slots and images are paired by index, and zip stops at the shorter list. A null image adds
     * 0, and a slot that is not Editable makes the cast throw.
     */
    fun getTotalSizeDistance(layout: ContentLayout, imageFiles: List<PhotoItem?>): Double =
        layout.editablePhotoSlots.zip(imageFiles).sumOf { (slot, img) ->
            if (img == null) 0.0 else getSizeDistance(slot as PhotoSlot.Editable, img)
        }

    fun selectLayout(size: Int, availableLayouts: List<ContentLayout>,
                     photosToInsert: List<PhotoItem?>, currentContentLayout: ContentLayout): ContentLayout {
        val ofGivenSize = availableLayouts.filter { it.editablePhotoSlots.size == size }

        // If no layout has exactly size editable slots, this throws before any distance is
        // computed.
        val referenceLayout = (ofGivenSize.firstOrNull { it == currentContentLayout } ?: ofGivenSize.lastOrNull()
        ?: throw IllegalArgumentException("No reference layout could be defined. There may be no layout available for the given size of $size"))

        // The lowest summed distance wins. On a tie, minByOrNull keeps the earliest layout in the
        // list.
        val chosenLayout = ofGivenSize.minByOrNull { getTotalSizeDistance(it, photosToInsert) }
                ?: throw IllegalArgumentException("Unable to find layout of given size $size in available layouts : $availableLayouts")

        // A different slot count always switches to the chosen layout.
        val isSameSize = size == currentContentLayout.editablePhotoSlots.size
        // Slots of the two layouts are compared by index. For an image of ratio 1.5 in a slot of
        // ratio 1, a = |ln 1 - ln 1.5| = 0.41. In a slot of ratio 1.5, b = 0. Since 0.41 > 0.3,
        // the layouts differ.
        val isSubstantiallyDifferent =
            chosenLayout.editablePhotoSlots.zip(currentContentLayout.editablePhotoSlots)
                .zip(photosToInsert).any { (slotPair, image) ->
                    image ?: return@any false
                    val (chosenSlot, currentSlot) = slotPair
                    val a = getSizeDistance(chosenSlot as PhotoSlot.Editable, image)
                    val b = getSizeDistance(currentSlot as PhotoSlot.Editable, image)
                    // Here we check if the difference of distance between the two slots holding
                    // this image is higher than e ^ 0.30 (about 1.35 times more or less), which
                    // means that regarding this image, we consider the layout to be different
                    // enough.
                    // Using log format is therefore intended to be image-scale-agnostic as
                    // it will stick to ratio comparison, where a linear delta would be less accurate.
                    // e.g : difference between 2000x2000 and 1500x1500 is same as 200x200 and 150x150
                    abs(a-b) > 0.3f
                }

        // Either the layout is not same size (different ranking is always considered
        // worth refreshing at this point) or it is same size and different enough
        return if (!isSameSize || isSubstantiallyDifferent) chosenLayout else currentContentLayout
    }

}
