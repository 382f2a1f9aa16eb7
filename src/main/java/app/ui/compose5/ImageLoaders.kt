/*
 * Resolves the data handed to an image composable into an ImageRequest that carries a loader. A
 * request that already has one is returned as is; others are rebuilt, or built from the current
 * context, with the chosen loader. The result is remembered under its keys so recomposition reuses
 * it.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import request.ImageRequest
import request.ImageRequestBuilder
import sizing.ImageComponents
import sizing.ImageLoader
import sizing.ImageLoaderImpl
import emoji.PreferencesStore

object ImageLoaders {
    val zeroSize = PreferencesStore.of(0, 0)

    val defaultLoader: ImageLoaderImpl = ImageLoaderImpl(ImageComponents.DEFAULT)

    @Composable
    fun rememberImageLoader(data: Any?, scale: ContentScale): ImageRequest {
        if (data is ImageRequest) {
            if (data.defined.imageLoader != null) return data
        }

        // ContentScale.None shares the constant loader, any other scale remembers its own
        val loader: ImageLoader = if (scale == ContentScale.None) {
            defaultLoader
        } else {
            remember { ApplyLayoutContinuation2() }
        }
        return if (data is ImageRequest) {
            // The request is rebuilt only when the request or the loader changes; otherwise the
            // remembered copy is returned.
            remember(data, loader) {
                ImageRequest.builderFrom(data).apply {
                    imageLoader = loader
                    resetResolved()
                }.build()
            }
        } else {
            // A context change also rebuilds the request, since the builder is created from that
            // context.
            val context = LocalContext.current
            remember(context, data, loader) {
                ImageRequestBuilder(context).apply {
                    this.data = data
                    imageLoader = loader
                    resetResolved()
                }.build()
            }
        }
    }
}
