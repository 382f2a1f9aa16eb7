/*
 * Has the shape of a Coil SubcomposeAsyncImage slot, taking its scope and painter state, but draws
 * by variant alone and ignores both arguments; the companion keeps one shared instance per
 * variant.
 */
package app.ui.compose2

import app.resources.DrawableResources
import app.theme.toAccentPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Variant 0 shows a centered loading spinner, any other variant the gradient placeholder image.
class ImagePlaceholderLambda(
    private val variant: Int,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State,
    ) {
        when (variant) {
            0 -> {
                // The box fills its parent, so the spinner's own Center alignment places it in the
                // middle and overrides the box's TopStart alignment.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val colorBinding = MaterialTheme.colors
                    val textColor = colorBinding.toAccentPalette().indicators.spinner()
                    // The 42 dp spinner takes its color from the theme's accent palette.
                    CircularProgressIndicator(modifier = Modifier.size(42.dp).align(Alignment.Center), color = textColor)
                }
            }

            else -> {
                // Crop scales the gradient to cover the whole area and cuts off any overflow, and
                // the null description keeps the image out of accessibility.
                Image(
                    painter = painterResource(DrawableResources.placeholder_gradient),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    companion object {
        @JvmField val contentInstance = ImagePlaceholderLambda(variant = 0)

        @JvmField val placeholderInstance = ImagePlaceholderLambda(variant = 1)
    }
}
