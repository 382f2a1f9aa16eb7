/*
 * Keeps PhotoGrid's arguments together with its two changed words and default mask, so Compose can
 * call PhotoGrid again with the same inputs when its scope is invalidated. The flags argument of
 * invoke is not read.
 */
package app.custo2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PhotoGrid] with updated changed flags.
 */
class GridLambda(
    val items: List<*>,
    val columns: Int,
    val allCount: Int,
    val unusedCount: Int,
    val usedCount: Int,
    val enabled: Boolean,
    val size: Float,
    val onAction: Function0<*>,
    val filter: PhotoFilter,
    val onFilterSelected: (PhotoFilter) -> Unit,
    val callback: Function2<*, *, *>,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only the first changed word gets the force bit, which lives in that word; changed1 and
        // defaults are passed on without it.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        val modifier = this.modifier
        val defaults = this.defaults
        PhotoGrid(
            items, columns, allCount, unusedCount, usedCount, this.enabled, size, onAction, filter,
            onFilterSelected, callback, modifier, composer, updatedChanged, updatedChanged1, defaults,
        )
    }
}
