package app.gallery3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimatorEndListener(val view: View, val galleryFragment: GalleryFragment, val actionType: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Type 0 hides the view and clears isHidingMaxPhotosMessage; any other type fades the view
        // out after 3500 ms.
        when (actionType) {
            0 -> {
                view.visibility = View.GONE
                galleryFragment.isHidingMaxPhotosMessage = false
            }
            else -> view.postDelayed({
                // A gone view is not animated. The flag is set before the 100 ms fade starts, so
                // repeated runs do not restart the animation.
                if (view.visibility != View.GONE && !galleryFragment.isHidingMaxPhotosMessage) {
                    galleryFragment.isHidingMaxPhotosMessage = true
                    view.animate().alpha(0f).setDuration(100L)
                        .setListener(AnimatorEndListener(view, galleryFragment, 0))
                }
            }, 3500)
        }
    }
}
