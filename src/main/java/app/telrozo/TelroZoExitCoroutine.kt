package app.telrozo

import android.content.Intent
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import kotlinx.coroutines.CoroutineScope

// Saves the cover, then hands the result back to the caller and closes the screen.
fun TelroZoExitCoroutine(
    activity: TelroZoActivity,
    fromBackButton: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.articleEditorViewModel()
    val repository = viewModel.contentProxy
    if (viewModel.isDraft) {
        // Whichever save runs finishes before setResult and finish; -1 is Activity.RESULT_OK, and
        // the extra tells the caller whether back was pressed.
        repository.saveDraft()
    } else {
        repository.save()
    }
    val intent = Intent()
    intent.putExtra("from_back_button", fromBackButton)
    activity.setResult(-1, intent)
    activity.finish()
}
