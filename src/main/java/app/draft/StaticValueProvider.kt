package app.draft

import app.upload.UploadService2
import app.upload.UploadServiceFactory

internal class StaticValueProvider private constructor(
    private val variant: Int,
) : Function0<UploadService2> {

    /**
     * Primary and Secondary both build the upload service, and variant is never read.
     */
    override fun invoke(): UploadService2 {
        return UploadServiceFactory.createUploadService()
    }

    companion object {
        val Primary = StaticValueProvider(0)
        val Secondary = StaticValueProvider(1)
    }
}
