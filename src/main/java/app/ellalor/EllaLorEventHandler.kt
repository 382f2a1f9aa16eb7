/*
 * Routes each OptionsEvent to the EllaLorActivity. A back press opens the drawer in a coroutine on
 * composeScope, a PhotoSelectionState is submitted as an edition, and a PhotoItemState selects its
 * photo in the view model. Other event types are ignored.
 */
package app.ellalor

import app.custo2.BackPressEvent
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState
import app.custo2.PhotoSelectionState
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import kotlinx.coroutines.launch

internal class EllaLorEventHandler(
    private val activity: EllaLorActivity
) : suspend (OptionsEvent) -> Unit {

    override suspend fun invoke(event: OptionsEvent) {
        when (val e = event) {
            is BackPressEvent -> {
                activity.composeScope.launch {
                    activity.openDrawer()
                }
            }
            is PhotoSelectionState -> EllaLorActivity.submitEdition(activity, e)
            is PhotoItemState -> activity.viewModel.selectPhoto(e.photo)
        }
    }
}
