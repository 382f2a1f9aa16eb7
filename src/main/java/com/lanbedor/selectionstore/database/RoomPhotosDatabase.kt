package com.lanbedor.selectionstore.database

import androidx.room.RoomDatabase as CustoContentRepository
import app.photo.db.EmailBlockBinding

/**
 * Abstract; RoomPhotosDatabase_Impl supplies the open helper, change tracker and DAO.
 */
abstract class RoomPhotosDatabase : CustoContentRepository() {
    abstract fun dao(): EmailBlockBinding
}
