package app.custo.ui

import android.app.Activity
import android.content.Intent
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity

/** Saves the edited content, then closes the activity with an OK result. */
suspend fun TextEditionActivity.finishWithResult(fromBackButton: Boolean) {
    // Saving finishes before the result is set; if it throws, the activity stays open.
    viewModel.saveContent()
    setResult(
        Activity.RESULT_OK,
        Intent().apply {
            // Tells the caller whether the close came from the back button.
            putExtra("from_back_button", fromBackButton)
        },
    )
    finish()
}
