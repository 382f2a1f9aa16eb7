package transfer

import app.media.source.AbstractUploadTask
import app.upload2.MediaUploader

/** The engine's upload side of a photo uploader. */
interface FileTransfer : MediaUploader<AbstractUploadTask>
