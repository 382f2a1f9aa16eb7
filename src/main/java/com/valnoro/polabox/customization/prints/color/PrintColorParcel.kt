package com.valnoro.polabox.customization.prints.color

import android.os.Parcelable
import com.valnoro.polabox.customization.prints.background.PrintBackgroundFactory
import com.valnoro.polabox.customization.prints.background.PrintColor

/** The colour as the parcelable colour background, the form it is read back in. */
fun PrintColor.toParcelable(): Parcelable = PrintBackgroundFactory.create(this)
