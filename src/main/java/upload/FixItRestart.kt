/*
 * Holds the arguments of one FixItRow call so that Compose can run the call again on
 * recomposition. The file-level suppression lets this code use Compose members it could not
 * otherwise see.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package upload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bumptech.glide.c_2

/** Restarts the "fix it" row (c_2.FixItRow). */
class FixItRestart(
    private val onFixItClicked: () -> Any?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * The Int that Compose passes in is ignored, and the flags come from the stored changed value.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // ORing 1 into the stored flags forces the row to recompose instead of skipping, while the
        // stored defaults pass through unchanged.
        c_2.FixItRow(updateChangedFlags(changed or 1), defaults, composer, onFixItClicked, modifier)
    }
}
