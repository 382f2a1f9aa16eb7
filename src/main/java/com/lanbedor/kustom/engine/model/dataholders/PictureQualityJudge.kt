package com.lanbedor.kustom.engine.model.dataholders

import app.photo3.PhotoItem

/** Judges print quality by computing the DPI of a photo's crop region and comparing it to a minimum DPI. */
internal class PictureQualityJudge(
    private val cropTmmWidth: Int,
    private val cropTmmHeight: Int,
    private val minDpi: Int,
) : PictureQualityInfoProvider {

    override fun isQualitySufficientOn(photo: PhotoItem, crop: ContentCrop): Boolean {
        // Crop dimensions are in ten-thousandths of the photo's size
        val cropWidthPx = crop.width * photo.width / 10_000.0
        val cropHeightPx = crop.height * photo.height / 10_000.0
        // E.g. 2000 px over 1000 Tmm (3.937 in) gives about 508 DPI.
        val widthDpi = cropWidthPx / (cropTmmWidth * INCHES_PER_TMM)
        val heightDpi = cropHeightPx / (cropTmmHeight * INCHES_PER_TMM)
        // Both axes must reach minDpi.
        return widthDpi >= minDpi && heightDpi >= minDpi
    }

    companion object {
        /**
         * Inches in one Tmm; multiplying a Tmm size by it gives the print size in inches for the
         * DPI ratio.
         */
        private const val INCHES_PER_TMM = 3.93701e-3
    }
}
