/*
 * Bundles four FinalOptionsActivity lookups and actions behind a single () -> Any? type so each
 * can be passed as a plain lambda; callers must cast the result to the type the chosen id returns.
 */
package app.options

import app.common.getStringAndTrace
import album.preview.AlbumViewModelFactory
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity

/** Values and actions supplied to [FinalOptionsActivity]; [id] selects which one. */
class FinalOptionsSupplier(val activity: FinalOptionsActivity, val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> getStringAndTrace(activity.bundle, "article_id")

            // Throws IllegalArgumentException when the activity was started without extras.
            1 -> requireNotNull(activity.intent.extras)

            2 -> {
                // Result code -1 equals Activity.RESULT_OK, and it is set before finish so the
                // caller receives it.
                activity.setResult(-1)
                activity.finish()
                Unit
            }

            else -> AlbumViewModelFactory(activity, activity.articleId)
        }
    }
}
