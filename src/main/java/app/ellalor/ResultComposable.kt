/*
 * Replays one of two composables with a captured content lambda. Kind 0 calls
 * ButtonComposables.ActionButton and any other kind calls d_2.E, each with the stored flags plus
 * bit 1 passed through updateChangedFlags.
 */
package app.ellalor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.display.ButtonComposables
import com.bumptech.glide.d_2
import kotlin.jvm.internal.Lambda

internal class ResultComposable(
    private val content: () -> Unit,
    private val flags: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) = when (kind) {
        0 -> ButtonComposables.ActionButton(content, p1, updateChangedFlags(flags or 1))
        else -> d_2.E(content, p1, updateChangedFlags(flags or 1))
    }
}
