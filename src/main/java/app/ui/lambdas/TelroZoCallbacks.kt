package app.ui.lambdas

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.launch

/**
 * What the scheduler's cover screens do once a choice is made, on the content of [contentProxy];
 * [onSaved] goes on with the scheduling. The cover options route that [navController] would show
 * next is not built, so a choice ([kind] 1, the cover choice) goes on with [onSaved].
 */
class TelroZoCallbacks(
    navController: NavHostController,
    private val contentProxy: ContentProxy,
    private val scope: LifecycleCoroutineScope,
    private val onSaved: suspend () -> Unit,
    kind: Int,
) {
    /** The front cover takes the layout of [cover], with the photos placed in it; the content is saved. */
    fun onCoverChosen(cover: ContentPage) {
        scope.launch {
            val front = requireNotNull(contentProxy.getContent(false).extractFirstPage(DisplayType.FRONT_COVER)) { "The content has no front cover" }
            front.layout = cover.layout
            contentProxy.save()
            onSaved()
        }
    }
}
