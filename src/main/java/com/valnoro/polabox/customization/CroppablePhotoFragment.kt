package com.valnoro.polabox.customization

/** An editor view whose photos the user places; leaving it asks first when the placing is not kept. */
interface CroppablePhotoFragment {
    fun hasUnsavedChanges(): Boolean
}
