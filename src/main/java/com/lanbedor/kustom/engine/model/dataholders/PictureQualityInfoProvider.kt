package com.lanbedor.kustom.engine.model.dataholders

import app.photo3.PhotoItem

/*
 * PictureQualityInfoProvider
 * Tells whether a photo's quality is sufficient for the given crop.
 */
interface PictureQualityInfoProvider {
    /**
     * Judged per crop, so one photo may pass in one crop and fail in another.
     */
    fun isQualitySufficientOn(photo: PhotoItem, crop: ContentCrop): Boolean
}
