/*
 * Stores PhotoFilterMenu's arguments and changed word so Compose can call the menu again when its
 * scope is invalidated.
 */
package app.custo2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PhotoFilterMenu] with updated changed flags.
 */
class PhotoListLambda(
    val allCount: Int,
    val unusedCount: Int,
    val usedCount: Int,
    val filter: PhotoFilter,
    val onFilterSelected: (PhotoFilter) -> Unit,
    val modifier: Modifier,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Adds the force bit so the rerun recomposes instead of skipping; the received flags are
        // not consulted.
        val updatedChanged = updateChangedFlags(changed or 1)
        val onFilterSelected = this.onFilterSelected
        val modifier = this.modifier
        PhotoFilterMenu(allCount, unusedCount, usedCount, filter, onFilterSelected, modifier, composer, updatedChanged)
    }
}
