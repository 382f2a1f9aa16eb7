package app.gallery3

import android.view.View
import androidx.lifecycle.b0_2
import Gi.H_2

class ClickHandler(val galleryFragment: GalleryFragment, val buttonType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 returns the selection only when the activity implements OptionsSaveEvent; 1 acts as
        // back; any other type starts DismissCoroutine through H_2.w.
        when (buttonType) {
            0 -> (galleryFragment.activity as? OptionsSaveEvent)?.returnSelectionAndFinish()
            1 -> galleryFragment.activity?.onBackPressed()
            else -> H_2.w(b0_2.k(galleryFragment), null, null, { DismissCoroutine(galleryFragment)() }, 3)
        }
    }
}
