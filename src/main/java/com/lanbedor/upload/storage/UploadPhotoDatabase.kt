package com.lanbedor.upload.storage

import androidx.room.RoomDatabase
import dao.UploadPhotoDao

/** Defines the Database used for storing the upload state of photos */
internal abstract class UploadPhotoDatabase : RoomDatabase() {
    /**
     * UploadPhotoDatabase_Impl implements this and caches a single DAO.
     */
    abstract fun photoDao(): UploadPhotoDao
}
