/*
 * A BasePhoto variant for a user's picture, with a mutable label, a fixed width and height, and an
 * optional duration. writeToParcel and CREATOR share one field order: id, uri, provider, label,
 * width, height, duration. aspectRatio divides width by height as Double, so 1920 by 1080 gives
 * about 1.78, and a zero height gives Infinity or NaN instead of throwing.
 */
package com.lanbedor.model.photo

import android.os.Parcel
import android.os.Parcelable
import toolkit.core.os.parcel.writeNullEnum

class UserPicture : BasePhoto, Parcelable {

    var label: String?
        get() = _label
        set(label) {
            this._label = label
        }

    private var _label: String? = null

    val width: Int
        get() = _width

    private val _width: Int

    val height: Int
        get() = _height

    private val _height: Int

    fun getDuration() = _duration

    private val _duration: Long?

    val aspectRatio: Double
        get() = _width.toDouble() / _height

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        dest.writeNullEnum(provider)
        dest.writeString(_label)
        dest.writeInt(_width)
        dest.writeInt(_height)
        // A null duration is written as 0, and CREATOR turns any value of 0 or less back into
        // null. So 1500 round-trips as 1500, while a duration of 0 reads back as null.
        dest.writeLong(_duration ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * duration defaults to null, so callers with no duration can leave it out.
     */
    constructor(id: String, uri: String, provider: PhotoProvider, label: String?, width: Int, height: Int, duration: Long? = null) : super(id, uri, provider) {
        this._label = label
        this._width = width
        this._height = height
        this._duration = duration
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPicture> {
            // A negative ordinal stands for a null enum; a duration of 0 or less stands for none
            override fun createFromParcel(source: Parcel): UserPicture = UserPicture(
                    requireNotNull(source.readString()) { "The field `id` must not be null" },
                    requireNotNull(source.readString()) { "The field `uri` must not be null" },
                    requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) { "The field `provider` must not be null" },
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong().takeIf { it > 0 })
            override fun newArray(size: Int): Array<UserPicture?> = arrayOfNulls(size)
        }
    }
}
