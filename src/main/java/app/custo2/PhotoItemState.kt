package app.custo2

import app.photo3.PhotoItem

/**
 * Pairs a photo with its callback, a suspend function of the outcome (a two-argument function once compiled).
 */
class PhotoItemState(
    val photo: PhotoItem,
    callback: suspend (Boolean) -> Unit,
) : OptionsEvent() {
    val callback: suspend (Boolean) -> Unit = callback
}
