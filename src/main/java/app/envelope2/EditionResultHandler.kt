/*
 * Turns edit events into activity actions: FinishEvent sets RESULT_OK with an empty Intent and
 * closes the activity, while EditTextEvent builds a text-edition intent and hands it to the
 * activity's textEditionLauncher.
 */
package app.envelope2

import android.app.Activity
import android.content.Intent
import app.util.CommandUtils
import com.lanbedor.kustom.R
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity

fun EditionResultHandler(activity: EnvelopeEditionActivity): suspend (EditEvent) -> Unit = { result ->
    when (result) {
        FinishEvent -> {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }
        is EditTextEvent -> {
            // The call passes page, slot, then cell, which differs from the event's
            // cell-before-slot field order.
            val intent = CommandUtils.textEditionIntent(
                activity,
                result.articleId,
                activity.getString(R.string.envelope_text_edition_button_label),
                result.pageId,
                result.slotId,
                result.cellId,
                true
            )
            activity.textEditionLauncher.launch(intent)
        }
    }
}
