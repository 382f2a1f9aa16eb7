package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * "cameraMake": "Google",
 * "cameraModel": "Pixel 2",
 * "focalLength": 4.38,
 * "apertureFNumber": 1.8,
 * "isoEquivalent": 40,
 * "exposureTime": "0.005013013s",
 */

@Keep
class PhotoMeta(
    val cameraMake: String,
    val cameraModel: String,
    val focalLength: Float,
    val apertureFNumber: Float,
    val isoEquivalent: Int,
    val exposureTime: String
)
