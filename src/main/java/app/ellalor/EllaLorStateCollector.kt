package app.ellalor

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import kotlinx.coroutines.launch

/**
 * Turns each EditorState into an action on the activity; each branch touches the activity
 * directly.
 */
internal class EllaLorStateCollector(
    private val activity: EllaLorActivity
) : suspend (EditorState) -> Unit {

    override suspend fun invoke(state: EditorState) {
        when (val st = state) {
            is ArticleSelection -> {
                // When disabled, the selection is applied directly instead of opening the drawer.
                if (st.isEnabled) {
                    // Ensure data is up to date in the selection ViewModel
                    activity.contentViewModel.value.updateDisplayType(st.displayType)
                    // Switch the edition panel to photo selection
                    activity.photoSelectionState.value = ApiBanner.PHOTO_SELECTION
                    // Launched, not awaited, so invoke returns without waiting for showDrawer.
                    activity.composeScope.launch {
                        activity.showDrawer()
                    }
                } else {
                    // Runs in lifecycleScope, so it is cancelled if the activity is destroyed
                    // before it finishes.
                    activity.lifecycleScope.launch {
                        activity.applyPhotoSelection(st)
                    }
                }
            }
            is DisplayTypeState -> {
                // Update the display type in the selection ViewModel
                activity.contentViewModel.value.updateDisplayType(st.displayType)
            }
            is FiltersRequestedState -> {
                // Switch the edition panel to filters
                activity.photoSelectionState.value = ApiBanner.FILTERS
                activity.composeScope.launch {
                    activity.hideDrawer()
                }
            }
            is ToggleState -> {
                // Return the result to the caller and close the screen
                val data = Intent()
                data.putExtra("from_back_button", st.enabled)
                // -1 is Activity.RESULT_OK; the result must be set before finish() to reach the
                // caller.
                activity.setResult(-1, data)
                activity.finish()
            }
        }
    }
}
