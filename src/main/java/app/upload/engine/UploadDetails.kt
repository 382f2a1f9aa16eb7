package app.upload.engine

import app.media.source.RemoteMedia

/** What an upload gives back: the media as stored on the photo cloud. */
typealias UploadDetails = RemoteMedia
