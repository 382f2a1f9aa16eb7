package app.photos

import app.display.ButtonComposables
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import photos.ContentPageSource

class CustoPhotoLoader(
    private val content: CustoContent,
    private val mapper: ButtonComposables,
    private val photoLoader: ContentPageSource,
) {

    /**
     * Each distinct photo id is loaded once, in sequence; one failing load aborts the whole list.
     */
    suspend fun load() = content
        .distinctCustoPhotoIds()
        .map { id -> photoLoader.loadPhoto(id) }
        .map(mapper::mapCustoPhoto)

}
