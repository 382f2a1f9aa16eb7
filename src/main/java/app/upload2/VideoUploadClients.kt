package app.upload2

import app.photo2.FotomService
import app.upload.UploadService2

/**
 * What uploadVideo sends through: the photo cloud's service and the storage uploader. The first commit hands
 * them in the merged hub `app.crashlytics.tasks.ContextHelper`, which stays out of the build.
 */
class VideoUploadClients(val apiClient: FotomService, val uploadClient: UploadService2)
