package app.gallery4

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Back on a provider's page first leaves the pages it stacked; with none left, the activity
 * handles back (the picker closes).
 */
class PhotoPickerBackCallback(
    private val host: Fragment,
    private val activity: FragmentActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val pages = host.childFragmentManager
        if (pages.backStackEntryCount > 0) {
            pages.popBackStack()
        } else {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
