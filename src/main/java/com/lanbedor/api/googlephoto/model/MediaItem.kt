package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "id": "xxx",
 * "description": "Foxtrot in March",
 * "productUrl": "https://lh3.googleusercontent.com/lr/xxx",
 * "baseUrl": "https://lh3.googleusercontent.com/lr/xxx",
 * "mimeType": "image/jpeg",
 * "mediaMetadata": {object (MediaMetadata)},
 * "contributorInfo": { object (ContributorInfo) },
 * "filename": "IMG_20180408_180319627.jpg"
 * }
 */
@Keep
class MediaItem(
    val id: String,
    val description: String,
    val productUrl: String,
    val baseUrl: String,
    val mimeType: String,
    val mediaMetadata: MediaMetadata,
    val contributorInfo: ContributorInfo,
    val filename: String
)
