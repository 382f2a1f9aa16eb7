package preparer

import app.media.source.LocalPhotoMedia
import java.io.File

/** Turns a device photo into the file that is uploaded. */
interface Encoder2 {
    fun prepareFile(photo: LocalPhotoMedia): File
}
