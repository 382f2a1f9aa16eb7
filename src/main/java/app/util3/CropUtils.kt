package app.util3

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.shared.custo.model.Anchor
import filter.PhotoSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A text area drawn on a page (EditableTextArea, ForcedTextArea), and the crop and app helpers
 * kept beside it.
 */
abstract class CropUtils {
    abstract val identifier: String
    abstract val textAnchor: Anchor
    abstract val rotation: Int
    abstract val fontSize: Float
    abstract val textColorHex: String
    abstract val fontRes: Int
    abstract val text: String
    abstract val placeholder: String
    abstract val lineCount: Int

    companion object {
        /** The application's resources, set once by the application at start. */
        @JvmStatic
        lateinit var resources: Resources

        /** The installed version name of this app, or "" when the package manager has none. */
        @JvmStatic
        fun getAppVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        /*
         * Crops are in 1/10_000 of the unrotated photo's width (x, width) and height (y, height),
         * laid on the photo turned by the crop's rotation (as ImageCropTransformation draws it).
         * A crop keeps the slot's ratio: width * photoRatio / height == sizeRatio.
         */

        /** Whether the rotation turns the photo on its side (90 or 270 degrees). */
        private fun isSideways(rotation: Double): Boolean = (rotation.roundToInt() % 180 + 180) % 180 != 0

        /** The crop of the slot's ratio whose height is [heightUnits] photo heights. */
        private fun cropOfHeight(heightUnits: Double, photoRatio: Double, sizeRatio: Double): IntSize =
            IntSize((10_000 * heightUnits * sizeRatio / photoRatio).toInt(), (10_000 * heightUnits).toInt())

        /** The largest crop of the slot's ratio that stays inside the turned photo. */
        @JvmStatic
        fun maxCropSize(rotation: Double, photoRatio: Double, sizeRatio: Double): IntSize =
            // Upright, the photo is 1 wide and 1 high; on its side, 1 / photoRatio of its width wide
            // and photoRatio of its height high.
            if (isSideways(rotation)) cropOfHeight(min(photoRatio, 1 / sizeRatio), photoRatio, sizeRatio)
            else cropOfHeight(min(1.0, photoRatio / sizeRatio), photoRatio, sizeRatio)

        /** The smallest crop of the slot's ratio that still shows the whole turned photo (zoom out). */
        @JvmStatic
        fun zoomOutCropSize(rotation: Double, photoRatio: Double, sizeRatio: Double): IntSize =
            if (isSideways(rotation)) cropOfHeight(max(photoRatio, 1 / sizeRatio), photoRatio, sizeRatio)
            else cropOfHeight(max(1.0, photoRatio / sizeRatio), photoRatio, sizeRatio)

        /**
         * Where the turned photo starts, as a crop origin: 0,0 upright; on its side the photo's
         * short edge is centred on the long one, so a 2:1 photo starts at x 2500 and y -5000. A crop
         * of [maxCropSize] placed there stays inside the photo.
         */
        @JvmStatic
        fun minCropOffset(rotation: Double, photoRatio: Double, sizeRatio: Double, maxCropSize: IntSize): IntOffset {
            if (!isSideways(rotation)) return IntOffset.Zero
            val offset = IntOffset(((1 - 1 / photoRatio) / 2 * 10_000).roundToInt(), ((1 - photoRatio) / 2 * 10_000).roundToInt())
            // Rounded, the start could pass the point where the largest crop still fits by a unit.
            return IntOffset(min(offset.x, 10_000 - maxCropSize.width - offset.x), min(offset.y, 10_000 - maxCropSize.height - offset.y))
        }

        /**
         * The most pixels a photo may have to be shown in the crop editor: a quarter of the heap
         * in 4-byte pixels. Larger photos are scaled down to it.
         */
        /**
         * Where the photo of [photoSize] pixels goes in a view of [viewSize] so that the crop
         * (in 1/10_000 of the photo) fills the view's width: its scale and top-left offset.
         */
        @JvmStatic
        fun toDisplayCrop(crop: ContentCrop, photoSize: Size, viewSize: Size): PhotoSize {
            val scale = if (photoSize.width == 0f || crop.width == 0) 1f
            else viewSize.width / (photoSize.width * crop.width / 10_000f)
            val offset = Offset(-crop.x / 10_000f * photoSize.width * scale, -crop.y / 10_000f * photoSize.height * scale)
            return PhotoSize(crop.rotation.toFloat(), scale, offset)
        }

        @JvmStatic
        fun getMaxCropPhotoSize(): Int = min(Runtime.getRuntime().maxMemory() / 4 / 4, Int.MAX_VALUE.toLong()).toInt()
    }
}
