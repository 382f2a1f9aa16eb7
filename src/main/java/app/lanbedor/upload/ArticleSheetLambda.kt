/*
 * Holds the arguments of one CartItem call, including the filled cart state, and runs that call
 * with whatever Composer it is given.
 */
package app.lanbedor.upload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cart.FilledCartState
import com.lanbedor.feature.cart.model.UiArticle

class ArticleSheetLambda(
    private val state: FilledCartState,
    private val article: UiArticle.Synchronized,
    private val onEditClicked: () -> Unit,
    private val onMoveToDraftClicked: () -> Unit,
    private val onDeleteClicked: () -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onCloseClicked: () -> Unit,
    private val onActionClicked: () -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As in ArticleSheetBoolLambda, the incoming changed value is not read and the captured
        // flags with the lowest bit set go through updateChangedFlags; no defaults mask is passed
        // here.
        CartItem(
            state = state,
            article = article,
            onEditClicked = onEditClicked,
            onMoveToDraftClicked = onMoveToDraftClicked,
            onDeleteClicked = onDeleteClicked,
            onRetryClicked = onRetryClicked,
            onCloseClicked = onCloseClicked,
            onActionClicked = onActionClicked,
            composer = composer,
            changed = updateChangedFlags(flags or 1)
        )
    }
}
