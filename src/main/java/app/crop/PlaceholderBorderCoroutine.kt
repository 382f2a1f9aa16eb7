package app.crop

import android.graphics.Paint
import app.databinding.ImageElementBinding
import com.lanbedor.kustom.engine.model.dataholders.Shape
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lifecycle.applyShapeBackground

/**
 * Draws an empty slot's frame behind its icon: the slot's shape filled with [fillColor] and
 * outlined with the dashed [borderPaint].
 */
class PlaceholderBorderCoroutine(
    private val view: ImageElementView,
    private val binding: ImageElementBinding,
    private val shape: Shape?,
    private val fillColor: Int,
    private val borderPaint: Paint,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The slot may have been bound to a photo since; a photo clears the placeholder's tint.
        if (binding.userCustomizedImage.imageTintList == null) return
        view.shape = shape
        binding.userCustomizedImage.applyShapeBackground(shape, fillColor, borderPaint)
    }
}
