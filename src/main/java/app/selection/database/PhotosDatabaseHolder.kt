package app.selection.database

import com.lanbedor.selectionstore.database.RoomPhotosDatabase

/** The one selection database of the process, opened by the first PhotoStore. */
object PhotosDatabaseHolder {
    @Volatile
    var instance: RoomPhotosDatabase? = null
}
