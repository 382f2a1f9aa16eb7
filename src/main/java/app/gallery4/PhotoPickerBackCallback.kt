package app.gallery4

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

/**
 * Back on a provider's page first leaves the pages it stacked; with none left, the activity
 * handles back (the picker closes).
 */
class PhotoPickerBackCallback(
    private val host: GalleryHostFragment,
    private val activity: FragmentActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val pages = host.childFragmentManager
        // Another tab's page, not shown, keeps its stacked page.
        if (host.isResumed && pages.backStackEntryCount > 0) {
            // The stacked page is an album's: the album closes with it.
            host.getPhotoSelectionViewModel().selection = null
            pages.popBackStack()
        } else {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
