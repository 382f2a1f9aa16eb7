package app.datastore

import android.util.Log

/** Log lines of the data stores: events (start/end/crash of a write), errors and debug traces. */
internal object Logger {
    fun event(category: String, action: String, name: String) {
        Log.i("DataStoreEvent", "$category action=$action name=$name")
    }

    fun error(tag: String, message: String, tr: Throwable?) {
        Log.e(tag, message, tr)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
