package app.ending

import app.page.Picture

suspend fun MainKustomViewModel.handlePhotoError(dressUpPhoto: Picture, t: Throwable) {
        photoHolder.refreshPhoto(dressUpPhoto.identifier, dressUpPhoto.provider, t)
        // The editor refreshes after the photo holder has recorded the error.
        refreshEditor()
    }
