package app.googlephotos.api

import app.crashlytics.tasks.ContextHelper
import com.lanbedor.api.googlephoto.model.AlbumPhotosRequest
import com.lanbedor.api.googlephoto.model.AlbumPhotosResponse

internal class AlbumPhotosSearchLambda(
    private val service: ContextHelper,
    private val albumId: String,
    private val pageToken: String
) {
    suspend operator fun invoke(): AlbumPhotosResponse {
        // This cast throws ClassCastException if safeApi holds a different API type.
        val api = service.safeApi as GooglePhotosApi
        // Asks for 20 items per page; pageToken selects which page.
        val requestData = AlbumPhotosRequest(
            20,
            albumId,
            pageToken
        )
        return api.searchMediaItems(requestData)
    }
}
