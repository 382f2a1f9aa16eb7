package memorycache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** The in-memory image cache that holds its bitmaps strongly, up to a size in bytes. */
interface StrongMemoryCache {
    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    /** Gives memory back at the system's trim level (ComponentCallbacks2). */
    fun trimMemory(trimMemoryLevel: Int)
}
