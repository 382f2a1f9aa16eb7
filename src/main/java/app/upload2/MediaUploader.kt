package app.upload2

import app.media.source.RemoteMedia

/** Sends one media to the photo cloud and gives back where it is stored. */
interface MediaUploader<in T> {
    fun upload(task: T): RemoteMedia
}
