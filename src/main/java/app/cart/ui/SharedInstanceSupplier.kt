/*
 * Supplies an UploadService2 by calling the factory on every invoke, with nothing cached here.
 * INSTANCE and SECOND make the same call.
 */
package app.cart.ui

import app.upload.UploadService2
import app.upload.UploadServiceFactory

internal class SharedInstanceSupplier private constructor(private val kind: Int) : Function0<UploadService2> {

    override fun invoke(): UploadService2 {
        return when (kind) {
            0 -> UploadServiceFactory.createUploadService()
            else -> UploadServiceFactory.createUploadService()
        }
    }

    companion object {

        val INSTANCE = SharedInstanceSupplier(0)

        val SECOND = SharedInstanceSupplier(1)
    }
}
