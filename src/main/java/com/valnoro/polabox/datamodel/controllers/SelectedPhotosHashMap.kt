/*
 * Backs SelectedPhotos with an insertion-ordered map from photo id to SinglePhoto, and parcels it
 * by writing the whole map and reading it back into a new LinkedHashMap through CREATOR. The hash
 * getter and setter log a warning for unknown ids, while getPhoto and remove stay silent.
 */
package com.valnoro.polabox.datamodel.controllers

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.model.photo.SinglePhoto

import logging.Logger

class SelectedPhotosHashMap(
    private val selectedPhotos: HashMap<String, SinglePhoto> = LinkedHashMap() // keeps the selection's order
) : SelectedPhotos {

    /**
     * The entries are unchecked, so a map of the wrong types fails only when an entry is used.
     * They are read back in the order they were written, the selection's.
     */
    private constructor(parcel: Parcel) : this(
        LinkedHashMap<String, SinglePhoto>().apply { parcel.readMap(this, SinglePhoto::class.java.classLoader) }
    ) {
        Logger.info(TAG, "selected photos unparcelled")
    }

    private fun getPhotoOrLog(photoId: String): SinglePhoto? {
        val singlePhoto = selectedPhotos[photoId]
        if (singlePhoto == null) {
            Logger.warn(TAG, "getPhotoOrLog() - No photo found for key $photoId")
        }
        return singlePhoto

    }

    override fun remove(photoId: String) {
        selectedPhotos.remove(photoId)
    }

    override fun getPhoto(photoId: String): SinglePhoto? = selectedPhotos[photoId]

    /**
     * This is a live view of the keys, so later puts and removes show up in it.
     */
    override fun getPhotoIds(): Set<String> = selectedPhotos.keys

    override fun setPhotoHash(photoId: String, hash: String) {
        // Writes sha1 on the stored SinglePhoto itself, so anyone holding that object sees the new
        // hash; an unknown id only logs.
        getPhotoOrLog(photoId)?.sha1 = hash
    }

    override fun getPhotoHash(photoId: String): String? = getPhotoOrLog(photoId)?.sha1

    override fun putPhoto(singlePhoto: SinglePhoto) {
        // A repeated id replaces the photo, and a LinkedHashMap keeps the position of the first
        // insert.
        selectedPhotos[singlePhoto.id] = singlePhoto
    }

    override fun toString(): String {
        // Null and blank hashes both count, e.g. 2 of 5 gives "SelectedPhotos{empty
        // sha1s:2/total:5}".
        val emptySha1s = selectedPhotos.values.count { it.sha1.isNullOrBlank() }

        return "SelectedPhotos{" +
                "empty sha1s:" + emptySha1s + "/" +
                "total:" + selectedPhotos.size +
                "}"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(selectedPhotos)
    }

    companion object {

        private const val TAG = "SelectedPhotosHashMap"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedPhotosHashMap> {
            override fun createFromParcel(parcel: Parcel): SelectedPhotosHashMap = SelectedPhotosHashMap(parcel)

            override fun newArray(size: Int): Array<SelectedPhotosHashMap?> = arrayOfNulls(size)
        }
    }
}
