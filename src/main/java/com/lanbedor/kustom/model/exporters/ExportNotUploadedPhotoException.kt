/*
 * Signals an attempt to export a photo, by id, before upload.
 */
package com.lanbedor.kustom.model.exporters

class ExportNotUploadedPhotoException(pictureId: String) :
    Exception("trying to export a photo before it has been uploaded : $pictureId")
