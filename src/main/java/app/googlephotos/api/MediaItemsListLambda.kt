package app.googlephotos.api

import app.crashlytics.tasks.ContextHelper
import com.lanbedor.api.googlephoto.model.AlbumPhotosResponse

internal class MediaItemsListLambda(
    private val service: ContextHelper,
    private val pageToken: String
) {
    suspend operator fun invoke(): AlbumPhotosResponse {
        val api = service.safeApi as GooglePhotosApi
        // Pages through the whole library, not one album, one page per call.
        return api.listMediaItems(pageToken)
    }
}
