/*
 * An abstract Room database whose one declared accessor returns an EmailBlockBinding, implemented
 * in RoomPhotosDatabase_Impl.
 */
package com.lanbedor.selectionstore.database

import androidx.room.RoomDatabase
import app.photo.db.EmailBlockBinding

abstract class RoomPhotosDatabase : RoomDatabase() {
    abstract fun dao(): EmailBlockBinding
}
