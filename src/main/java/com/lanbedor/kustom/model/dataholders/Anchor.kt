/*
 * Positions an element by one vertical and one horizontal anchor. The shared alignment enums are
 * imported here under anchor names.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcelable
import com.lanbedor.kustom.common.model.dataholders.HorizontalAlignment as HorizontalAnchor
import com.lanbedor.kustom.common.model.dataholders.VerticalAlignment as VerticalAnchor
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Anchor(
    val verticalAnchor: VerticalAnchor,
    val horizontalAnchor: HorizontalAnchor
) : Parcelable
