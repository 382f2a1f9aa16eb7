package history

import android.content.Context
import com.lanbedor.kustom.engine.repositories.ContentHistoryDatabase
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage

/** The undo history of the customizations, kept in the content history database. */
class History(val context: Context) {
    val database: ContentHistoryDatabase
        get() = RoomHistoryStorage.getDatabase(context)
}
