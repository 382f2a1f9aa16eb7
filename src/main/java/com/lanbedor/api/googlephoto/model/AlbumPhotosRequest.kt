package com.lanbedor.api.googlephoto.model

import androidx.annotation.Keep

/**
 * {
 * "pageSize": 20,
 * "pageToken": "xxxnextPage",
 * "albumId": "xxxx"
 * }
 *
 */
@Keep
class AlbumPhotosRequest(val pageSize: Int, val albumId: String, val pageToken: String?)
