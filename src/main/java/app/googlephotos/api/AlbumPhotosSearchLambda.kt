/*
 * Callable that fetches one page of an album's photos by posting a search for the album and page
 * token.
 */
package app.googlephotos.api

import com.lanbedor.api.googlephoto.model.AlbumPhotosRequest
import com.lanbedor.api.googlephoto.model.AlbumPhotosResponse

internal class AlbumPhotosSearchLambda(
    private val api: GooglePhotosApi,
    private val albumId: String,
    private val pageToken: String?
) {
    suspend operator fun invoke(): AlbumPhotosResponse {
        // The page size sent with every request is 20.
        val requestData = AlbumPhotosRequest(
            20,
            albumId,
            pageToken
        )
        return api.searchMediaItems(requestData)
    }
}
