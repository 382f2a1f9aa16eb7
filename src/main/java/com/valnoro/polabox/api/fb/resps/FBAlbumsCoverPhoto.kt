/*
 * Nullable holder for a cover photo's creation time, name and id.
 */
package com.valnoro.polabox.api.fb.resps

data class FBAlbumsCoverPhoto(
        val created_time: String?,
        val name: String?,
        val id: String?
)
