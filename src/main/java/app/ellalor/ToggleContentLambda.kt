/*
 * Renders PhotosSelectionView at full width for the captured view model, as a composable lambda
 * that takes a Composer and an Int of changed flags.
 */
package app.ellalor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotosSelectionView
import kotlin.jvm.internal.Lambda

// Shows the photo selection; selectors 0 and 1 pass false, all others true.
class ToggleContentLambda(
    @JvmField val capture0: PhotoSelectionViewModel,
    @JvmField val selector: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // When the flags masked with 0xb equal 2 and the composer is skipping, the earlier output
        // is kept and the view is not called again.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val singleEnabled = selector != 0 && selector != 1
            val modifier = Modifier.fillMaxWidth(1.0f)
            PhotosSelectionView(capture0, singleEnabled, modifier, 0.0f, composer, 440, 8)
        }
    }
}
