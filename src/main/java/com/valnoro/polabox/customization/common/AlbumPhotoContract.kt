package com.valnoro.polabox.customization.common

/** A photo placed in a customization, known by the id of its photo in the selection. */
interface AlbumPhotoContract {
    fun getPhotoId(): String
}
