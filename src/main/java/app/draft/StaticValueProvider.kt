package app.draft

import app.upload.UploadServiceFactory

internal class StaticValueProvider private constructor(
    private val variant: Int,
) : Function0<Any> {

    /**
     * Primary and Secondary both return the same uploadService, and variant is never read.
     */
    override fun invoke(): Any {
        return UploadServiceFactory.uploadService
    }

    companion object {
        val Primary = StaticValueProvider(0)
        val Secondary = StaticValueProvider(1)
    }
}
