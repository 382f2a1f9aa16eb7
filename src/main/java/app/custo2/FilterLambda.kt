/*
 * Captures PhotosSelectionView's arguments and bitmasks so Compose can run that view again when
 * its scope is invalidated.
 */
package app.custo2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PhotosSelectionView] with updated changed flags.
 */
class FilterLambda(
    val viewModel: PhotoSelectionViewModel,
    val collectionEnabled: Boolean,
    val modifier: Modifier,
    val size: Float,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing in 1 sets the force bit, so the rerun recomposes rather than skips; the flags
        // argument received here plays no part.
        val updatedChanged = updateChangedFlags(changed or 1)
        val modifier = this.modifier
        val size = this.size
        PhotosSelectionView(viewModel, collectionEnabled, modifier, size, composer, updatedChanged, this.defaults)
    }
}
