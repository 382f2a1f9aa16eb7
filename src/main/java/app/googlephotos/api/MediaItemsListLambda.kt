/*
 * Callable fetching one page of all library media items, starting at the given token.
 */
package app.googlephotos.api

import com.lanbedor.api.googlephoto.model.AlbumPhotosResponse

internal class MediaItemsListLambda(
    private val api: GooglePhotosApi,
    private val pageToken: String?
) {
    suspend operator fun invoke(): AlbumPhotosResponse {
        return api.listMediaItems(pageToken)
    }
}
