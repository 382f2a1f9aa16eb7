/*
 * Holds a cover photo's creation time, name and id, each possibly null.
 */
package com.lanbedor.api.facebook.resps

import androidx.annotation.Keep

@Keep
data class FBAlbumsCoverPhoto(
    val created_time: String?,
    val name: String?,
    val id: String?
)
