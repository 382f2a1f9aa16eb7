package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * Per-item status of a batch media item result: an error code (0 when the item was found) and
 * its message.
 */
@Keep
class Status(
    val code: Int?,
    val message: String?,
)
