package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "id": "xxx",
 * "title": "Album title",
 * "productUrl": "https://photos.google.com/lr/album/xxx",
 * "isWriteable": true,
 * "mediaItemsCount": 0,
 * "coverPhotoBaseUrl": "https://lh3.googleusercontent.com/lr/xxx",
 * "coverPhotoMediaItemId": "xxxx"
 * }
 */
@Keep
class GoogleAlbum(
    val id: String,
    val title: String?,
    val productUrl: String,
    val isWriteable: Boolean,
    val mediaItemsCount: Long,
    val coverPhotoBaseUrl: String?,
    val coverPhotoMediaItemId: String,
)
