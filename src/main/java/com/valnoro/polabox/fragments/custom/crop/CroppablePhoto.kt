package com.valnoro.polabox.fragments.custom.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A photo of an editor view to crop: its image and the rotation it is shown at. */
@Parcelize
data class CroppablePhoto(val uri: String, val rotation: Int) : Parcelable
