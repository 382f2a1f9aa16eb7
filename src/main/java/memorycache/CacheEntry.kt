package memorycache

import android.graphics.Bitmap

/** One strongly held bitmap with its extras and its size in bytes. */
class CacheEntry(
    @JvmField val bitmap: Bitmap,
    @JvmField val extras: Map<String, Any>,
    @JvmField val size: Int
)
