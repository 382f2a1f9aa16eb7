/*
 * Carries an album cover's photos, cover, behavior, product tag and ratio through a Parcel. It
 * writes them field by field and reads them back in the same order through the nested creator
 * exposed as CREATOR.
 */
package com.valnoro.polabox.customization.album.cover.mvp

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.cover.AlbumCoverPhoto
import com.valnoro.polabox.customization.album.model.cover.AlbumCover
import com.valnoro.polabox.customization.album.model.cover.CoverBehavior

object AlbumCoverMvp {
    data class AlbumCoverData(
        val photoList: List<AlbumCoverPhoto>,
        val albumCover: AlbumCover,
        val coverBehavior: CoverBehavior,
        val productTag: String,
        val albumRatio: Float
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count goes first so that createFromParcel knows how many photo entries to read
            // before the cover. The write order here must match the read order there exactly.
            parcel.writeInt(photoList.size)
            photoList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeParcelable(albumCover, flags)
            // The enum travels as its name and is rebuilt with valueOf, so a name that is not a
            // current constant makes reading throw.
            parcel.writeString(coverBehavior.name)
            parcel.writeString(productTag)
            parcel.writeFloat(albumRatio)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AlbumCoverData> = CoverDataCreator()
        }

        class CoverDataCreator : Parcelable.Creator<AlbumCoverData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AlbumCoverData {
                val photoCount = parcel.readInt()
                // Photo entries are taken as read, without a null check.
                val photoList = ArrayList<AlbumCoverPhoto?>(photoCount)
                repeat(photoCount) {
                    photoList.add(parcel.readParcelable(AlbumCoverData::class.java.classLoader))
                }
                // A null cover, behavior name or tag makes these reads throw rather than build
                // partial data.
                val albumCover = parcel.readParcelable<AlbumCover>(AlbumCoverData::class.java.classLoader)!!
                val coverBehavior = CoverBehavior.valueOf(parcel.readString()!!)
                val productTag = parcel.readString()!!
                val albumRatio = parcel.readFloat()
                return AlbumCoverData(photoList as List<AlbumCoverPhoto>, albumCover, coverBehavior, productTag, albumRatio)
            }

            override fun newArray(size: Int): Array<AlbumCoverData?> = arrayOfNulls(size)
        }
    }
}
