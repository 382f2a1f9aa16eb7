/*
 * Loads a list of image URLs one after another through Glide, keeping the current index and the
 * pending request so that request can be cleared. reset returns the index to -1, so the next
 * loadNextImage starts at the first URL.
 */
package app.gallery2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import delegates.StorylyGroupItemsDelegate
import listeners.ImageLoadListener

class StorylyGroupLoader(context: Context) {
    @JvmField
    val appContext: Context = context

    @JvmField
    var groupItems: Map<*, *> = emptyMap<Any?, Any?>()

    internal val storylyGroupItems: List<*> by StorylyGroupItemsDelegate(this)

    @JvmField
    var pendingTarget: FutureTarget<*>? = null

    @JvmField
    val imageUrls = ArrayList<String>()

    @JvmField
    var currentIndex = -1

    /**
     * The pending request is cleared in Glide only when clearTarget is true, while the URL list
     * and index are reset every time.
     */
    fun reset(clearTarget: Boolean) {
        if (clearTarget) {
            pendingTarget?.let {
                Glide.with(appContext.applicationContext).clear(it)
            }
            pendingTarget = null
        }
        imageUrls.clear()
        currentIndex = -1
    }

    fun loadNextImage() {
        // The index advances before the bounds check, so from -1 the first call loads index 0.
        // Once past the end no request is made, and pendingTarget keeps its last value.
        currentIndex++
        if (currentIndex >= imageUrls.size) return
        pendingTarget = Glide.with(appContext.applicationContext)
            .load(imageUrls[currentIndex])
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(ImageLoadListener(this, 4))
            .submit()
    }
}
