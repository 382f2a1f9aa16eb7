package app.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compose2.ActionIconLambda

/**
 * A composable slot that the style holders build once: [key] identifies it and [block] draws it,
 * either an icon lambda of the design system or a compiled composable of no parameters.
 */
class ComposableLambdaWrapper(
    val key: Int,
    val tracked: Boolean,
    private val block: Any,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        if (block is ActionIconLambda) {
            val content: @Composable () -> Unit = { block() }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        } else {
            (block as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
