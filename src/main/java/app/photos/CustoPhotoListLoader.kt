package app.photos

import app.custo.launch.KustomizationInteractor
import app.display.ButtonComposables

class CustoPhotoListLoader(
    private val api: KustomizationInteractor,
    private val query: String,
    private val mapper: ButtonComposables,
) {

    /**
     * Mapped results keep the order loadPhotos returns; an empty result maps to empty.
     */
    suspend fun load() = api.loadPhotos(query).map(mapper::mapPhoto)

}
