package com.valnoro.polabox.fragments.custom.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A photo of an editor view to crop: its id in the selection, its image, and the rotation it is shown at. */
@Parcelize
data class CroppablePhoto(val photoId: String, val uri: String, val rotation: Int) : Parcelable
