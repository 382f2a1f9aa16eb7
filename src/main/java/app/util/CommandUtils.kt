package app.util

import android.content.Context
import android.content.Intent

/** Intents that open the editor's screens. */
object CommandUtils {

    /** The text editor on the slot [slotId] (in [cellId] when the text sits in a cell; empty or null when it does not) of the page [pageId]. */
    fun textEditionIntent(
        context: Context,
        articleId: String,
        pageTitle: String,
        pageId: String,
        slotId: String,
        cellId: String?,
        fromDraft: Boolean,
    ): Intent = Intent().setClassName(context, "com.lanbedor.kustom.ui.textEdition.TextEditionActivity")
        .putExtra("title", pageTitle)
        .putExtra("article_id", articleId)
        .putExtra("page_id", pageId)
        .putExtra("cell_id", cellId?.ifEmpty { null })
        .putExtra("slot_id", slotId)
        .putExtra("from_draft", fromDraft)
}
