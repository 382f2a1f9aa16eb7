/*
 * Parcelable holder for three optional text lines. They are written and read back in the order
 * first, second, third. equals and hashCode read the current values of the mutable fields.
 */
package com.valnoro.polabox.customization.magnets_heart

import android.os.Parcel
import android.os.Parcelable

/**
 * All three fields are var, so a stored instance can be changed after it is built.
 */
class CustoMagnetsHeartTexts(var firstText: String?,
                             var secondText: String?,
                             var thirdText: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.firstText)
        dest.writeString(this.secondText)
        dest.writeString(this.thirdText)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CustoMagnetsHeartTexts -> false
        firstText != other.firstText -> false
        secondText != other.secondText -> false
        thirdText != other.thirdText -> false
        else -> true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, in the same way that nulls compare equal in equals.
        var result = firstText?.hashCode() ?: 0
        result = 31 * result + (secondText?.hashCode() ?: 0)
        result = 31 * result + (thirdText?.hashCode() ?: 0)
        return result
    }

    /**
     * s1 to s3 stand for the first to third text.
     */
    override fun toString() = "CustoMagnetsHeartTexts(s1=$firstText, s2=$secondText, s3=$thirdText)"

    /**
     * Each readString may return null, which matches the nullable fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustoMagnetsHeartTexts> = object : Parcelable.Creator<CustoMagnetsHeartTexts> {
            override fun createFromParcel(source: Parcel): CustoMagnetsHeartTexts = CustoMagnetsHeartTexts(source)

            override fun newArray(size: Int): Array<CustoMagnetsHeartTexts?> = arrayOfNulls(size)
        }
    }
}
