/*
 * Puts the first picture into the view model's picture slot and loads navigation, unless
 * loadSelectedPhotos reports true.
 */
package app.ellalor

import app.photo3.PhotoItem

class InitialPictureContinuation(
    val viewModel: EllaLorViewModel,
    val pictures: List<PhotoItem>
) {
    suspend operator fun invoke() {
        if (viewModel.loadSelectedPhotos()) return
        // An empty list throws IllegalArgumentException, but only after loadSelectedPhotos has
        // returned false.
        val first = pictures.firstOrNull()
            ?: throw IllegalArgumentException("Picture list should not be empty")
        viewModel.updateEllaLor(first, viewModel.pictureSlotId)
        viewModel.getNavigation()
    }
}
