package com.valnoro.polabox.customization.gallery

import lib.core.photopicker.GallerySelectionView
import java.lang.ref.WeakReference

/** Hands the end of the selection to the gallery screen while it is still there. */
class WeakActivityListener(private val view: WeakReference<out GallerySelectionView>) {

    fun onSelectionDone() {
        view.get()?.onSelectionDone()
    }
}
