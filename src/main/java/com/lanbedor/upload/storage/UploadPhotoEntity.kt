/*
 * A Room row holding one photo's upload state, keyed by id. The hash, size and error fields
 * default to 0 or empty when not given.
 */
package com.lanbedor.upload.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UploadPhotoEntity")
internal data class UploadPhotoEntity(
    @PrimaryKey
    val id: String,
    val groupId: String,
    val uri: String,
    val type: UploadPhotoType,
    val uploadState: UploadState,
    val hash: String = "",
    val width: Int = 0,
    val height: Int = 0,

    val errorCode: String = "",
    val errorMessage: String = ""
)
