package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "creationTime": "2018-04-08T16:03:19.627Z",
 * "width": "4160",
 * "height": "3120",
 * "orientation": 180,
 * "photo": {
 * "cameraMake": "Google",
 * "cameraModel": "Pixel 2",
 * "focalLength": 4.38,
 * "apertureFNumber": 1.8,
 * "isoEquivalent": 40,
 * "exposureTime": "0.005013013s",
 * }
 * }
 */

@Keep
class MediaMetadata(
    val creationTime: String,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val photo: PhotoMeta,
)
