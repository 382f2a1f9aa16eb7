/*
 * Returns a value chosen by kind: 0 gives the article_id string from the activity bundle, 1 gives
 * the intent extras, which must be non-null, and other values give a view model factory built from
 * indexLazy, which must hold a String.
 */
package album.preview

import app.common.getStringAndTrace
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity

class AlbumPreviewSupplier(
    private val activity: AlbumPreviewActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.bundle.getStringAndTrace("article_id")
        1 -> requireNotNull(activity.intent.extras)
        else -> AlbumViewModelFactory(activity, activity.indexLazy.value as String)
    }
}
