package app.custo2

import app.photo3.Photo

/**
 * Pairs a photo with its callback, which is stored as an untyped two-argument function.
 */
class PhotoItemState(
    val photo: Photo,
    callback: y_2,
) : OptionsEvent() {
    val callback: Function2<*, *, *> = callback
}
