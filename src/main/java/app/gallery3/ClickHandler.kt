package app.gallery3

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ClickHandler(val galleryFragment: GalleryFragment, val buttonType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 returns the selection only when the activity implements OptionsSaveEvent; 1 acts as
        // back; any other type starts DismissCoroutine in the fragment scope.
        when (buttonType) {
            0 -> (galleryFragment.activity as? OptionsSaveEvent)?.returnSelectionAndFinish()
            1 -> galleryFragment.activity?.onBackPressed()
            else -> galleryFragment.lifecycleScope.launch { DismissCoroutine(galleryFragment)() }
        }
    }
}
