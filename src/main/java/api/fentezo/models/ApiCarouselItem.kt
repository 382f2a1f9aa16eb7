/*
 * Carousel entry with an optional image and video URL, using a custom serializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = CarouselItemSerializer::class)
data class ApiCarouselItem(
    val image: ApiDensityImage?,
    val videoUrl: String?
)
