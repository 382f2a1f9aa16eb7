/*
 * Callable fetching one page of albums, 20 per page, from the given token, with no API key.
 */
package app.googlephotos.api

import com.lanbedor.api.googlephoto.model.AlbumsResponse

internal class AlbumsListLambda(
    private val api: GooglePhotosApi,
    private val pageToken: String?
) {
    suspend operator fun invoke(): AlbumsResponse {
        return api.listAlbums(20, pageToken, null)
    }
}
