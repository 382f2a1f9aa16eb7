package app.gallery3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.dispatch6.DispatchRunnable

class AnimatorEndListener(val view: View, val galleryFragment: GalleryFragment, val actionType: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Type 0 hides the view and clears hasFullSelection; any other type posts DispatchRunnable
        // kind 6 after 3500 ms.
        when (actionType) {
            0 -> {
                view.visibility = View.GONE
                galleryFragment.isHidingMaxPhotosMessage = false
            }
            else -> view.postDelayed(DispatchRunnable(6, galleryFragment, view), 3500)
        }
    }
}
