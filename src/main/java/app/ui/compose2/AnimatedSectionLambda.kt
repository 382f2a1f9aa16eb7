/*
 * Renders one TextRow for an animated visibility section. When showSection is set, the row's
 * fourth argument is an object built from state and kept in the composer's remembered slot; when
 * it is not set, that argument is null. All other row arguments come straight from the fields.
 */
package app.ui.compose2

import kotlin.jvm.internal.Lambda
import rows.TextRows
import runtime.ComposerEmpty
import runtime.SlotComposer
import runtime.StateCell
import transitions.VisibilityScope
import ui.Modifier2

/**
 * Content of an animated visibility section; the click handler built from [state]
 * is only remembered and passed on when [showSection] is set.
 */
class AnimatedSectionLambda(
    @JvmField val showSection: Boolean,
    @JvmField val modifier: Modifier2?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val infoUrl: String?,
    @JvmField val onInfoClick: (() -> Unit)?,
    @JvmField val colorValue: Long,
    @JvmField val content: Function3<Any?, Any?, Any?, Any?>?,
    @JvmField val state: StateCell?,
) : Lambda<Unit>(3), Function3<VisibilityScope, SlotComposer, Int, Unit> {

    override fun invoke(p1: VisibilityScope, p2: SlotComposer, p3: Int) {
        val composer = p2

        composer.startReplaceableGroup(1524501689)
        val infoUrlLambda: Function0<Unit>?
        if (showSection) {
            composer.startReplaceableGroup(1524502657)
            var lambdaParam = composer.rememberedValue()
            // The marker means nothing is stored in this slot yet. The object is built and stored
            // once, and later recompositions get the same instance back.
            if (lambdaParam === ComposerEmpty.marker) {
                lambdaParam = OptinDialogView(state, 0)
                composer.updateRememberedValue(lambdaParam)
            }
            infoUrlLambda = lambdaParam as Function0<Unit>?
            composer.end(false)
        } else {
            infoUrlLambda = null
        }

        // This closes the outer group before TextRow is emitted, so the row sits outside it. Both
        // branches leave the inner start and end balanced, so this end always pairs with the first
        // start.
        composer.end(false)
        TextRows.TextRow(
            modifier, title, description,
            infoUrlLambda,
            infoUrl, onInfoClick,
            colorValue, content,
            composer, 0, 0
        )
    }
}
