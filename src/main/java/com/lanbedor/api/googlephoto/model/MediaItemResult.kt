/*
 * Pairs one MediaItem with its Status; MediaItemResults holds a list of these.
 */
package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

@Keep
class MediaItemResult(
    val status: Status,
    val mediaItem: MediaItem,
)
