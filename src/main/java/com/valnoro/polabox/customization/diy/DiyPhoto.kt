/*
 * Carries one photo and its editing state through an Android Parcel: the BasePhoto id, uri and
 * provider, plus an edit flag, position, font, label, background colour and crop state. Crop calls
 * are forwarded to the wrapped CroppableModel, and that object is also parcelled, so crop settings
 * survive a round trip. writeToParcel and CREATOR must handle the nine fields in the same order.
 */
package com.valnoro.polabox.customization.diy

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.customization.common.AlbumPhotoContract
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import shared.common.fonts.model.AlbumFont
import parcel.ParcelUtils

class DiyPhoto(
    id: String,
    uri: String,
    provider: PhotoProvider,
    var editable: Boolean = true,
    val position: Int,
    var handleType: AlbumFont? = defaultHandleType,
    var label: String? = "",
    var color: CustoBackground.Color = defaultBackgroundColor,
    private val croppableModel: CroppableModel = DefaultCroppableModel()
): BasePhoto(id, uri, provider), Parcelable, AlbumPhotoContract, CroppableModel by croppableModel {

    companion object {
        /**
         * These defaults apply only when building in code; createFromParcel passes the parcelled
         * handleType through, so a stored null stays null.
         */
        val defaultHandleType = AlbumFont.HANDLEE
        val defaultBackgroundColor = CustoBackground.Color.WHITE

        /**
         * Reads fields in exactly the order writeToParcel writes them; id, uri, color and the crop
         * model must be present, and a negative provider ordinal throws because the elvis sits on
         * the else branch.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<DiyPhoto> {
            // enums are stored as their ordinal, a negative ordinal marks a missing value
            override fun createFromParcel(source: Parcel) = DiyPhoto(
                source.readString() ?: throw IllegalArgumentException("Required value was null."),
                source.readString() ?: throw IllegalArgumentException("Required value was null."),
                source.readInt().let { if (it > -1) PhotoProvider.values()[it] else null
                        ?: throw IllegalArgumentException("The field `provider` must not be null")},
                ParcelUtils.readBoolean(source),
                source.readInt(),
                source.readInt().let { if (it > -1) AlbumFont.values()[it] else null },
                source.readString(),
                source.readParcelable<CustoBackground.Color>(CustoBackground.Color::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null."),
                source.readParcelable<CroppableModel>(CroppableModel::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null.")
            )

            override fun newArray(size: Int): Array<DiyPhoto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Serves the contract's id from BasePhoto's id, so both views of the photo share one
     * identifier.
     */
    override fun getPhotoId(): String = id

    override fun describeContents() = 0

    /**
     * Parcel fields are read by position, so any reordering here must be mirrored in CREATOR;
     * label may be null, but a null id or uri fails on reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(uri)
        ParcelUtils.writeEnum(dest, provider)
        ParcelUtils.writeBoolean(dest, editable)
        writeInt(position)
        ParcelUtils.writeEnum(dest, handleType)
        writeString(label)
        writeParcelable(color, flags)
        // Writing the delegate keeps crop state that this class never stores directly.
        writeParcelable(croppableModel, flags)
    }
}
