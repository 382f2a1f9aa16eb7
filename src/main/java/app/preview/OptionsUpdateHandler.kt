/*
 * Applies the photo of a PhotoItemState to the options view model and hands the Boolean result to
 * the event's callback. The event must be a PhotoItemState; otherwise the cast throws
 * ClassCastException.
 */
package app.preview

import com.lanbedor.kustom.ui.options.OptionsActivity
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState
import kotlinx.coroutines.CoroutineScope

class OptionsUpdateHandler(
    private val activity: OptionsActivity,
    private val event: OptionsEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.getOptionsViewModel()
        val result = vm.applyPresentation((event as PhotoItemState).photo)
        @Suppress("UNCHECKED_CAST")
        ((event as PhotoItemState).callback as suspend (Boolean) -> Unit)(result)
    }
}
