/*
 * Holds a crop rectangle and its rotation in parcelable form.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcelable
import helpers.core.editor.mapping.PhotoMapper
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContentCrop(
    private val identifier: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val rotation: Double
) : Parcelable {

    /**
     * Fills the identifier from PhotoMapper.generateIdentifier(). Since the identifier is in the
     * data-class equality, two crops with identical geometry still compare unequal.
     */
    constructor(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        rotation: Double
    ) : this(PhotoMapper.generateIdentifier(), x, y, width, height, rotation)
}
