/*
 * Pairs an option category with its chosen value in one parcelable data class, so both are passed
 * and compared together.
 */
package com.lanbedor.kustom.model

import android.os.Parcelable
import com.lanbedor.kustom.model.dataholders.OptionCategory
import com.lanbedor.kustom.model.dataholders.OptionValue
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Option(
    val category: OptionCategory,
    val value: OptionValue
) : Parcelable
