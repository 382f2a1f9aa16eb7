package com.valnoro.polabox.fragments.custom.crop

/** The screen that opens the crop of an editor view's photo above it. */
interface CropOpener {
    fun openCropper(croppableObject: CroppablePhoto, cropType: CropType)
}
