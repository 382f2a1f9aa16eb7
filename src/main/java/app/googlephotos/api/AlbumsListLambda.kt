package app.googlephotos.api

import app.crashlytics.tasks.ContextHelper
import com.lanbedor.api.googlephoto.model.AlbumsResponse

internal class AlbumsListLambda(
    private val service: ContextHelper,
    private val pageToken: String
) {
    suspend operator fun invoke(): AlbumsResponse {
        val api = service.safeApi as GooglePhotosApi
        // Asks for 20 albums per page; null leaves the key parameter out of the query.
        return api.listAlbums(20, pageToken, null)
    }
}
