/*
 * Holds singular and plural forms of a page name; either may be null.
 */
package com.lanbedor.kustom.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PageName(
    val singular: String?,
    val plural: String?
) : Parcelable
