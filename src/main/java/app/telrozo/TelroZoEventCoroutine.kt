/*
 * Dispatches options events. A back press opens the drawer on the compose scope, a selection state
 * goes to the activity, and a photo item is validated on the lifecycle scope.
 */
package app.telrozo

import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import kotlinx.coroutines.launch
import app.custo2.BackPressEvent
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState
import app.custo2.PhotoSelectionState

internal suspend fun handleOptionsEvent(activity: TelroZoActivity, action: OptionsEvent) {
    when (action) {
        is BackPressEvent ->
            activity. composeScope.launch { openDrawer(activity) }

        is PhotoSelectionState -> activity. handleSelection(action)

        is PhotoItemState -> activity.lifecycleScope.launch { validatePhoto(activity, action) }

    }
}
