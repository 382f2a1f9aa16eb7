/*
 * Returns the picked photos that productPhotoRepository's saveProductPhotos yields.
 */
package app.ending

suspend fun MainKustomViewModel.fetchProductPhotosCoroutine(): List<PickedPhoto> {
    return this.productPhotoRepository.saveProductPhotos()
}
