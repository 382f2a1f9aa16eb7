package app.upload2

import app.media.source.RemoteUrlMedia

/** The message of a remote upload that came back with no photo. */
internal fun uploadFailMessage(media: RemoteUrlMedia): () -> String = { "Remote upload of ${media.url} returned no photo" }
