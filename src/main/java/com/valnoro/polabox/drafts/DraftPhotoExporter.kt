package com.valnoro.polabox.drafts

import com.valnoro.polabox.datamodel.controllers.SelectedPhotos
import common.core.photo.model.PhotoData

/** An editor view that tells which of the selected photos its draft keeps. */
interface DraftPhotoExporter {
    fun exportDraftPhotos(selectedPhotos: SelectedPhotos): List<PhotoData>
}
