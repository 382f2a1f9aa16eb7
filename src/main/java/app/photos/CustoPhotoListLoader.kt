/*
 * Fetches photos for the stored query from the interactor and turns each one into a picture with
 * the mapper.
 */
package app.photos

import app.custo.launch.KustomizationInteractor
import app.mapper.PhotoPickerMapper

class CustoPhotoListLoader(
    private val api: KustomizationInteractor,
    private val query: String,
    private val mapper: PhotoPickerMapper,
) {

    suspend fun load() = api.loadPhotos(query).map(mapper::toPicture)

}
