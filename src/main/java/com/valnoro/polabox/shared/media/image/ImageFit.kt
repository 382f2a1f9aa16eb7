package com.valnoro.polabox.shared.media.image

import android.util.Size
import androidx.exifinterface.media.ExifInterface

object ImageFit {

    /**
     * The size a device photo shows at: its stored size, turned a quarter when its EXIF orientation
     * says so. A file that can't be read keeps its stored size.
     */
    fun computePictureSize(width: Int, height: Int, path: String): Size {
        val orientation = runCatching {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270,
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> Size(height, width)
            else -> Size(width, height)
        }
    }
}
