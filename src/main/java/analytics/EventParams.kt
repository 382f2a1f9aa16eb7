package analytics

import app.media.source.MediaSource
import app.media.source.MediaWithErrors

/**
 * The parameters an upload event carries for one media: its id, its group (the article) and its
 * kind; for a failed media also the error codes.
 */
fun MediaSource.toEventParams(): Map<String, Any?> {
    val params = hashMapOf<String, Any?>("mediaId" to id, "groupId" to groupId, "mediaType" to type.name)
    if (this is MediaWithErrors) {
        params["errorCodes"] = errors.joinToString(",") { it.errorCode }
    }
    return params
}
