package app.render

import android.content.Context
import app.api3.ApiHelpers.requestDefaultPayload
import app.auth.FotomAuthFactory
import app.photo2.FotomApi
import com.lanbedor.api.fotom.model.ApiVideo

/** Reads the photo cloud's record of an uploaded video. [kind] is the caller's repository number. */
class DocumentRenderer(context: Context, kind: Int) {
    private val service by lazy { FotomApi.createService(versionName = "2024.9.2", FotomAuthFactory::createFotomAuth) }

    suspend fun renderVideo(videoId: String): ApiVideo = requestDefaultPayload { service.getVideo(videoId) } as ApiVideo
}
