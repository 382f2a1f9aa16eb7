/*
 * The article id and factory branches both read activity.extras, and the factory branch also reads
 * activity.articleId, so those values must be resolvable whenever the branches are requested.
 */
package app.custo.ui

import app.common.getStringAndTrace
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity

/**
 * Values lazily provided to the [TextEditionActivity]: its article id, its extras and the
 * factory of its view model.
 */
fun textEditionLazyValue(activity: TextEditionActivity, index: Int): Any =
    when (index) {
        0 -> {
            activity.extras.getStringAndTrace("article_id")
        }
        1 -> {
            // Fails fast with IllegalArgumentException when the activity was started without an
            // extras bundle.
            activity.intent.extras
                ?: throw IllegalArgumentException(
                    "Kustom initialized without initial arguments"
                )
        }
        else -> {
            val pageId = activity.extras.getStringAndTrace("page_id")
            val slotId = activity.extras.getStringAndTrace("slot_id")
            // cell_id is optional and may be null, unlike page_id and slot_id, which go through
            // getStringAndTrace. from_draft defaults to false when it is absent.
            val cellId = activity.extras.getString("cell_id")
            val fromDraft = activity.extras.getBoolean("from_draft", false)
            TextEditionViewModelFactory(
                activity,
                fromDraft,
                activity.articleId,
                pageId,
                cellId,
                slotId,
            )
        }
    }
