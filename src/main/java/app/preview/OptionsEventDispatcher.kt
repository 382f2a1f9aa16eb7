/*
 * Routes options events to the activity. A back press closes the drawer, and a photo-selection
 * state opens photo selection. A photo item state has its photo applied through
 * OptionsUpdateHandler. The two coroutine branches only launch work, so invoke returns before that
 * work finishes.
 */
package app.preview

import androidx.lifecycle.lifecycleScope
import app.custo2.BackPressEvent
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState
import app.custo2.PhotoSelectionState
import com.lanbedor.kustom.ui.options.OptionsActivity
import kotlinx.coroutines.launch

class OptionsEventDispatcher(
    private val activity: OptionsActivity
) : suspend (OptionsEvent) -> Unit {


    override suspend fun invoke(event: OptionsEvent) {
        when (event) {
            is BackPressEvent -> {
                // The drawer state belongs to the composition, so it is driven from its scope.
                activity.coroutineScope.launch { activity.drawerState.close() }
            }

            is PhotoSelectionState -> {
                OptionsActivity.openPhotoSelection(
                    activity = activity,
                    payload = event
                )
            }

            is PhotoItemState -> {
                // Because it runs in lifecycleScope, the update and its callback are cancelled if
                // the activity is destroyed before they complete.
                activity.lifecycleScope.launch(block = OptionsUpdateHandler(activity, event))
            }
        }
    }

}
