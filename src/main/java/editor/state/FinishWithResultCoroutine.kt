package editor.state

import android.app.Activity
import android.content.Intent
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity

/**
 * Runs [TemplateViewModel.saveTemplate], then finishes the activity with [Activity.RESULT_OK].
 *
 * @param fromBackButton indicates that this finish is because of a back press
 */
internal suspend fun TitleEditionActivity.finishWithResult(fromBackButton: Boolean) {
    // flag() completes before the result is set and the activity finishes.
    viewModel.value.saveTemplate()

    val result = Intent().apply {
        // The caller reads this under the from_back_button key.
        putExtra("from_back_button", fromBackButton)
    }
    setResult(Activity.RESULT_OK, result)
    finish()
}
