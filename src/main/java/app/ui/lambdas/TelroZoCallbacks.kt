package app.ui.lambdas

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHostController
import app.custo6.ContentProxy
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.launch

/**
 * What the scheduler's cover screens do once a choice is made, on the content of [contentProxy];
 * [onSaved] goes on with the scheduling. After the cover choice ([kind] 1), [navController] shows
 * the cover options first.
 */
class TelroZoCallbacks(
    private val navController: NavHostController,
    private val contentProxy: ContentProxy,
    private val scope: LifecycleCoroutineScope,
    private val onSaved: suspend () -> Unit,
    private val kind: Int,
) {
    /** The front cover takes the layout of [cover], with the photos placed in it; the content is saved. */
    fun onCoverChosen(cover: ContentPage) {
        scope.launch {
            val front = requireNotNull(contentProxy.getContent(false).extractFirstPage(DisplayType.FRONT_COVER)) { "The content has no front cover" }
            front.layout = cover.layout
            contentProxy.save()
            if (kind == 1) navController.navigate("album_cover_options") else onSaved()
        }
    }
}
