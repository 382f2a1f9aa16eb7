/*
 * Shows placeholder, loaded and cleared drawables in one ImageView. Any Animatable drawable runs
 * only while the lifecycle owner is started. Each change stops the outgoing animation, swaps the
 * image, then starts or stops the new one from isStarted, which onStart and onStop set.
 */
package imageloading

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.d0_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageTarget(val imageView: ImageView) : DefaultLifecycleObserver, TargetCallback {

    /**
     * Starts false, so a drawable set before onStart stays stopped.
     */
    var isStarted: Boolean = false

    override fun a(owner: LifecycleOwner) = d0_2.d(owner)

    override fun b(owner: LifecycleOwner) = d0_2.c(owner)

    override fun onLoadStarted(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override fun onResourceReady(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun f(owner: LifecycleOwner) {
    }

    override fun onLoadCleared(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is ImageTarget && imageView == other.imageView)

    override fun hashCode(): Int = imageView.hashCode()

    fun updateAnimation() {
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            if (isStarted) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    fun setDrawable(drawable: Drawable?) {
        val animatable = imageView.drawable as? Animatable
        // Stopping the old drawable first keeps a replaced animation from running after it leaves
        // the view.
        animatable?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }
}
