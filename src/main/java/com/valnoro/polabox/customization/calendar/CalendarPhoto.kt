/*
 * Represents a photo placed on a calendar month, carrying its layout props and crop state
 * alongside the base id, uri and provider. Crop behavior is delegated to croppableModel, which
 * defaults to a new DefaultCroppableModel and is written into the parcel after the props. The
 * CREATOR reads the id, uri, provider ordinal, props and crop model in write order, so writer and
 * reader must change together.
 */
package com.valnoro.polabox.customization.calendar

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.customization.common.AlbumPhotoContract
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import toolkit.core.os.parcel.writeNullEnum as writeProvider

class CalendarPhoto(
        id: String,
        uri: String,
        provider: PhotoProvider,
        val photoProps: PhotoProps,
        private val croppableModel: CroppableModel = DefaultCroppableModel()
) : BasePhoto(id, uri, provider),
        Parcelable,
        CroppableModel by croppableModel,
        AlbumPhotoContract {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(uri)
        // The reader takes this back as an int ordinal of PhotoProvider and rejects an absent
        // provider.
        writeProvider(provider)
        writeParcelable(photoProps, flags)
        writeParcelable(croppableModel, flags)
    }

    override fun getPhotoId(): String = id

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarPhoto> = object : Parcelable.Creator<CalendarPhoto> {
            override fun createFromParcel(source: Parcel) = CalendarPhoto(
                    requireNotNull(source.readString()) { "The field `id` must not be null" },
                    requireNotNull(source.readString()) { "The field `uri` must not be null" },
                    // A negative ordinal stands for no provider
                    requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) { "The field `provider` must not be null" },
                    requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader)),
                    requireNotNull(source.readParcelable<Parcelable>(CroppableModel::class.java.classLoader)) as CroppableModel
            )

            override fun newArray(size: Int): Array<CalendarPhoto?> = arrayOfNulls(size)
        }
    }
}
