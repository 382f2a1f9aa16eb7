package com.valnoro.polabox.shared

import android.os.Parcel

object ParcelUtils {
    /** Writes the constants' ordinals as a list, read back with readList and the enum's values(). */
    fun writeEnumList(dest: Parcel, values: List<Enum<*>>) {
        dest.writeList(values.map { it.ordinal })
    }
}
