package app.storage

import android.os.Looper
import app.logging.Logger2

/** Watches where the app reads its files from: a read on the main thread is logged. */
object StorageAccess {
    fun check() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger2.warn("StorageAccess", "File read on the main thread", null)
        }
    }
}
