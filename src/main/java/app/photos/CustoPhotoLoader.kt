/*
 * Builds a picture for each distinct photo id in the content, fetching each photo and then mapping
 * it.
 */
package app.photos

import app.mapper.PhotoPickerMapper
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import photos.ContentPageSource

class CustoPhotoLoader(
    private val content: CustoContent,
    private val mapper: PhotoPickerMapper,
    private val photoLoader: ContentPageSource,
) {

    /**
     * Fetches run one after another in id order, and the first one that throws stops the rest.
     */
    suspend fun load() = content
        .distinctCustoPhotoIds()
        .map { id -> photoLoader.fetchPhoto(id) }
        .map(mapper::toPicture)

}
