package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "mediaItems": [
 * MediaItem
 * ],
 * "nextPageToken": "xxxossi"
 * }
 */
@Keep
class AlbumPhotosResponse(val mediaItems: List<MediaItem>?, val nextPageToken: String?)
