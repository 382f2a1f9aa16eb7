/*
 * Holds a photo id, crop, ratio, optional filter and a mutable default-crop flag.
 */
package com.lanbedor.kustom.engine.model.dataholders

import app.resources10.PhotoFilter

class CustoPhoto(
    val crop: ContentCrop,
    val photoId: String,
    val photoRatio: Double,
    val filter: PhotoFilter?,
    var cropIsDefault: Boolean
)
