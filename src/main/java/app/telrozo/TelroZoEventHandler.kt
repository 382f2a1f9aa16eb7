/*
 * Handles overlay events by closing the drawer, opening the photo editor for a cover source, or
 * switching photo selection to the front cover.
 */
package app.telrozo

import android.content.Intent
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.lanbedor.shared.custo.model.DisplayType
import lifecycle.JsonUtils
import kotlinx.coroutines.launch

internal suspend fun handleEvent(activity: TelroZoActivity, action: OverlayController) {
    when (action) {
        is OverlayController.OverlayClose ->
            activity. composeScope.launch { closeDrawer(activity) }

        is CoverSourceHolder -> {

            val data = action.source

            // The source goes in as JSON, and from_draft is set to true. The editor's result comes
            // back through the activity's photo editor launcher.
            val intent = Intent(activity, EllaLorActivity::class.java).apply {
                putExtra("photo_data", JsonUtils.toJson(data))
                putExtra("from_draft", true)

            }
            activity.photoEditorLauncher.launch(intent)
        }
    is OverlayController.OverlaySelectCover -> activity.photoSelectionViewModel.value.updateDisplayType(DisplayType.FRONT_COVER)

    }
}
