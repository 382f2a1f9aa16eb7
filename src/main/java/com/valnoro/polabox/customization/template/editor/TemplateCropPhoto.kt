/*
 * Holds one photo chosen for a page template together with its crop state, and can be written to a
 * Parcel. The crop behaviour comes entirely from the wrapped DefaultCroppableModel, which the
 * class delegates CroppableModel to, so crop params, rotation and filter live in that model.
 */
package com.valnoro.polabox.customization.template.editor

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.model.PageTemplate
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import core.common.utils.parcel.ParcelUtils

class TemplateCropPhoto(
        val pageId: Int,
        val uri: String,
        val scale: Float,
        val template: PageTemplate?,
        private val croppableModel: DefaultCroppableModel
) : Parcelable, CroppableModel by croppableModel {

    /**
     * Convenience constructor that builds the delegated crop model from the raw crop params,
     * rotation and filter.
     */
    constructor(
            pageId: Int,
            uri: String,
            scale: Float,
            template: PageTemplate?,
            params: CropParams?,
            rotation: Int,
            filter: Filter?)
            : this(pageId, uri, scale, template, DefaultCroppableModel(params, rotation, filter))

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: pageId, uri, scale, template, then the crop model, and
     * any reader must consume them in that same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(pageId)
            writeString(uri)
            writeFloat(scale)

            ParcelUtils.write(dest, template)
            writeParcelable(croppableModel, 0)
        }
    }
}
