/*
 * Keeps one row call's arguments and replays them when invoked with a composer; the suppression
 * lets it call Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bumptech.glide.c_2
import uploads.UploadArticle

/** Restarts an uploading article's row (c_2.UploadArticleRow). */
class UploadArticleRestart(
    private val article: UploadArticle,
    private val onDeleteClicked: (Any?) -> Any?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The stored flags, not the int given to invoke, are passed on, with their lowest bit set.
        c_2.UploadArticleRow(article, onDeleteClicked, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
