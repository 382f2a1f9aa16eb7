package memorycache

import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

/**
 * Bitmaps held only weakly: what the strong cache lets go of (or can't hold) stays reachable here
 * until the garbage collector takes it.
 */
class WeakMemoryCache {
    private class Entry(bitmap: Bitmap, val extras: Map<String, Any>, val size: Int) {
        val bitmap = WeakReference(bitmap)
    }

    private val cache = HashMap<MemoryCache.Key, Entry>()

    @Synchronized
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        cache[key] = Entry(bitmap, extras, size)
    }
}
