package memorycache

import android.util.LruCache
import app.dispatch5.TaggedAdapter
import coil.memory.MemoryCache

/**
 * The strong cache's store, bounded by the bytes of its bitmaps. An entry pushed out (not
 * replaced) moves to the weak cache that the owning adapter holds as its target.
 */
class BoundedLruCache(maxSize: Int, private val owner: TaggedAdapter) : LruCache<MemoryCache.Key, CacheEntry>(maxSize) {
    override fun sizeOf(key: MemoryCache.Key, value: CacheEntry) = value.size

    override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: CacheEntry, newValue: CacheEntry?) {
        (owner.target as WeakMemoryCache).set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
