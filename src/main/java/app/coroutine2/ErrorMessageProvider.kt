/*
 * Supplies error texts for null fields in photo cloud replies, chosen by index; indexes 0 to 4
 * return fixed strings. Any other index, as used by the shared uploadServiceProvider, calls the
 * upload service factory on each invoke instead. The companion holds one shared instance per
 * index.
 */
package app.coroutine2

import app.upload.UploadServiceFactory

class ErrorMessageProvider(private val messageIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (messageIndex) {
            0 -> "Remote user gallery photos should not be null"
            1 -> "Remote user galleries should not be null"
            2 -> "hash returned by the server is null"
            3 -> "heightPx returned by the server is null"
            4 -> "widthPx returned by the server is null"
            else -> UploadServiceFactory.createUploadService()
        }
    }

    companion object {
        val photosNotNullMessage = ErrorMessageProvider(0)
        val galleriesNotNullMessage = ErrorMessageProvider(1)
        val hashNullMessage = ErrorMessageProvider(2)
        val heightNullMessage = ErrorMessageProvider(3)
        val widthNullMessage = ErrorMessageProvider(4)
        val uploadServiceProvider = ErrorMessageProvider(5)
    }
}
