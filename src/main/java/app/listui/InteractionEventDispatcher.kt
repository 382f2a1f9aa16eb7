/*
 * Routes option events to the activity: a back press calls popBack, a selection state goes to
 * handleSelection, a photo item state adds its picture, and other events are ignored.
 */
package app.listui

import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlinx.coroutines.launch
import app.custo2.BackPressEvent
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState
import app.custo2.PhotoSelectionState

internal class InteractionEventDispatcher(private val activity: MainKustomComposeActivity) {

    suspend operator fun invoke(event: OptionsEvent) {
        when (event) {
            is BackPressEvent -> activity.popBack()
            is PhotoSelectionState -> activity.handleSelection(event)
            is PhotoItemState -> activity.lifecycleScope.launch { PendingResultHandler(activity, event)() }
            else -> {}
        }
    }
}
