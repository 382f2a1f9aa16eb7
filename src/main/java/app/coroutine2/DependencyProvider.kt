/*
 * Builds the photo repository's dependencies by kind. Kind 0 gives a new photo cloud client. Any
 * other kind gives an upload service connection whose client and upload service are deferred
 * through lazy until first read, together with a handler wrapping the repository.
 */
package app.coroutine2

import app.upload.UploadServiceFactory
import app.delegates.DelegatingHandler
import app.upload.service.UploadServiceConnection

class DependencyProvider(private val repository: PhotoRepository, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> repository.createClient()
            else -> {
                val clientLazy = lazy {
                    repository.createClient()
                }
                val uploadServiceLazy = lazy {
                    UploadServiceFactory.createUploadService()
                }
                UploadServiceConnection(clientLazy, uploadServiceLazy, DelegatingHandler(repository))
            }
        }
    }
}
