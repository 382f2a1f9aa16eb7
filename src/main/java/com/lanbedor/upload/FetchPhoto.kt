/*
 * Fetches a media item by key; the cast throws ClassCastException unless the renderer's api is a
 * GooglePhotosApi.
 */
package com.lanbedor.upload

import app.googlephotos.api.GooglePhotosApi
import document.DocumentRenderer

internal suspend fun fetchPhoto(
        source: DocumentRenderer,
        key: String
): Any? {
    val api = source.api as GooglePhotosApi
    return api.getMediaItem(key)
}
