package uploads

import app.upload.service.UploadBinder

/**
 * Handed the upload service's binder once it is bound: kind 19 (an article was deleted) stops
 * and drops the uploads of [articleId].
 */
class UploadCallback(private val articleId: String, private val kind: Int) : (UploadBinder) -> Unit {

    override fun invoke(binder: UploadBinder) {
        when (kind) {
            19 -> binder.shutdownArticle(articleId)
            else -> throw IllegalArgumentException("Unknown upload callback kind $kind")
        }
    }
}
