package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "albums": [ Album ],
 * "nextPageToken": "xxxossi"
 * }
 */
@Keep
class AlbumsResponse(val albums: List<GoogleAlbum>?, val nextPageToken: String?)
