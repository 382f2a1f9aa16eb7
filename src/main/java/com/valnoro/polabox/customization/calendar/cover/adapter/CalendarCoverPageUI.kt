/*
 * Holds the editable state of one calendar cover page: colour, shape, photo path, title and a
 * quality flag. Crop members are delegated to the wrapped cropModel, so every crop read and write
 * lands on that object.
 */
package com.valnoro.polabox.customization.calendar.cover.adapter

import android.os.Parcel
import com.valnoro.polabox.customization.calendar.cover.CalendarCoverShape
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.utils.enums.enumcustom.Filter

data class CalendarCoverPageUI(
    var colorHex: String?,
    var shape: CalendarCoverShape,
    var photoPath: String?,
    var title: String,
    private val cropModel: CroppableModel,
    var qualityIsSufficient: Boolean,
) : CroppableModel by cropModel {

    /**
     * The parameter shadows the private cropModel. Reads come from the argument, while the
     * assignments go through the delegate and update the wrapped model passed at construction.
     */
    fun copyCropFrom(cropModel: CroppableModel) {
        params = cropModel.params
        rotation = cropModel.rotation
        filter = cropModel.filter
    }
}
