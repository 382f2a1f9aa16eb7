/*
 * Stores the scope's constraints in the shared state, then wraps the scope and the captured image
 * settings in a CustoContentRepository for the inner content lambda, unless the composer can skip.
 */
package app.ui.compose5

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

class ContentSlotLambda(
    private val state: ApplyLayoutContinuation2,
    private val content: Function3<CustoContentRepository, Composer, Int, Unit>,
    private val modifier: ImageDrawable,
    private val tag: String,
    private val painterSource: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val clipToBounds: Boolean
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Worked flags: changed = 16 with an unchanged scope gives dirty 18, and 18 and 0x5b is
        // 18, so a skipping composer jumps to the group end; changed = 0 gives 2 and the body
        // runs, as does a changed scope, since 20 and 0x5b is 16.
        if (changed and 0xe == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.constraints.value = scope.constraints
            val v = CustoContentRepository(

                scope,
                modifier,
                tag,
                painterSource,
                contentScale,
                alpha,
                colorFilter,
                clipToBounds,
            )
            content(v, composer, 0)
        }
    }
}
