/*
 * One carousel entry pairing a required image string with a required video URL string.
 */
package fentezo.container

data class CarouselItem(
    val image: String,
    val videoUrl: String,
)
