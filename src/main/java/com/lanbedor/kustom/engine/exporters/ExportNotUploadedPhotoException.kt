/*
 * Signals exporting a photo that has not been uploaded yet, and keeps its pictureId for callers.
 */
package com.lanbedor.kustom.engine.exporters

import androidx.annotation.Keep

@Keep
class ExportNotUploadedPhotoException(val pictureId: String) : Exception(
        "trying to export a photo before it has been uploaded : $pictureId"
)
