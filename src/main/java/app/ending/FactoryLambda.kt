/*
 * A function object that creates an upload service each time it is invoked.
 */
package app.ending

import app.upload.UploadServiceFactory

object FactoryLambda : Function0<Any> {
    override fun invoke(): Any = UploadServiceFactory.createUploadService()
}
