/*
 * Wraps a list of MediaItemResult that may be null, so callers must handle its absence.
 */
package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

@Keep
class MediaItemResults(
    val mediaItemResults: List<MediaItemResult>?
)
