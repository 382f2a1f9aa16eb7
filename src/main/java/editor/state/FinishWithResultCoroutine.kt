package editor.state

import android.app.Activity
import android.content.Intent
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import lifecycle.JsonUtils
import title.CoverTitle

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
        // A title handed in (cover edition) goes back with the text saved.
        intent.getStringExtra("title")?.let { JsonUtils.fromJson(CoverTitle::class.java, it) }?.let {
            putExtra("title", JsonUtils.toJson(it.copy(text = viewModel.value.stateFlow.value.title)))
        }
    }
    setResult(Activity.RESULT_OK, result)
    finish()
}
