/*
 * Saves the options draft, then finishes with RESULT_OK (-1) and a flag telling whether the back
 * button triggered it.
 */
package app.preview

import android.content.Intent
import com.lanbedor.kustom.ui.options.OptionsActivity

suspend fun OptionsActivity.finishWithResult(fromBackButton: Boolean) {
    optionsViewModel.saveDraft()
    val intent = Intent()
    intent.putExtra("from_back_button", fromBackButton)
    setResult(-1, intent)
    finish()
}
