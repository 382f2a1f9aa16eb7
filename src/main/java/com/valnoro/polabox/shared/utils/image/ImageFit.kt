package com.valnoro.polabox.shared.utils.image

import com.lanbedor.model.size.Size

/** Whether a photo holds enough pixels for the size it is printed at. */
object ImageFit {
    /** The least print resolution, in pixels per inch, a photo must reach on both sides. */
    private const val MIN_DPI = 150
    private const val CM_PER_INCH = 2.54f

    /**
     * [fileSize] in pixels, [printSizeCm] in centimetres; [scale] is the crop's zoom (2 shows half the
     * photo's width), [rotation] in degrees (90 and 270 swap the photo's sides).
     */
    fun isFit(fileSize: Size, printSizeCm: Size, scale: Float, rotation: Int): Boolean {
        val turned = rotation / 90 % 2 != 0
        val widthPx = (if (turned) fileSize.height else fileSize.width) / scale
        val heightPx = (if (turned) fileSize.width else fileSize.height) / scale
        return widthPx * CM_PER_INCH / printSizeCm.width >= MIN_DPI && heightPx * CM_PER_INCH / printSizeCm.height >= MIN_DPI
    }
}
