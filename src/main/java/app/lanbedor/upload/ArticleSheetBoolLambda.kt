/*
 * Holds the arguments of one CartItemContent call and runs that call each time it is invoked with
 * a Composer.
 */
package app.lanbedor.upload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.lanbedor.feature.cart.model.UiArticle

/**
 * Every field is fixed at construction, so each invoke passes the same enabled state, article,
 * callbacks and modifier.
 */
class ArticleSheetBoolLambda(
    private val enabled: Boolean,
    private val article: UiArticle.Synchronized,
    private val onEditClicked: () -> Unit,
    private val onMoveToDraftClicked: () -> Unit,
    private val onDeleteClicked: () -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onCloseClicked: () -> Unit,
    private val onActionClicked: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is not read; the captured flags, with the lowest bit set
        // by or 1, go through updateChangedFlags, and defaults is passed unchanged as default.
        CartItemContent(
            enabled = enabled,
            article = article,
            onEditClicked = onEditClicked,
            onMoveToDraftClicked = onMoveToDraftClicked,
            onDeleteClicked = onDeleteClicked,
            onRetryClicked = onRetryClicked,
            onCloseClicked = onCloseClicked,
            onActionClicked = onActionClicked,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
            default = defaults,
        )
    }
}
