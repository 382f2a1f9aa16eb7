package com.lanbedor.kustom.engine.repositories

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * What [DatabaseOpenDelegate] reads and sets on a database it opens (Room keeps these members
 * protected, so each generated database hands them on). The nested types tell the delegate which
 * database it is given.
 */
interface OpenedDatabase {
    val callbacks: List<RoomDatabase.Callback>?
    var db: SupportSQLiteDatabase?
    fun internalInit(db: SupportSQLiteDatabase)

    /** The upload photos database. */
    interface UploadPhotos : OpenedDatabase

    /** The articles database. */
    interface Articles : OpenedDatabase

    /** The photo selection database. */
    interface SelectionPhotos : OpenedDatabase
}
