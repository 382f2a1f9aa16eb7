/*
 * Holds the shared starting values (custoId, default page name and page-count settings) plus one
 * of three case-specific payloads, each a subclass of a sealed base. Each subclass takes the
 * shared values as private constructor parameters and forwards them to the base, whose public
 * properties its writeToParcel then reads. Each subclass flattens itself into a Parcel in its own
 * fixed field order and rebuilds itself from that order through a secondary constructor, which its
 * CREATOR calls.
 */
package com.lanbedor.kustom.view.dataholder

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.api.models.KustomApiToken
import com.lanbedor.kustom.model.PageName
import com.lanbedor.kustom.locale.AppLocale

/**
 * The base stores its values exactly as given, with no check linking minPages, maxPages,
 * quantityIncrement and pagesByLine.
 */
sealed class KustomInitialState constructor(
    val custoId: String,
    val defaultPageName: PageName,
    val minPages: Int,
    val maxPages: Int?,
    val quantityIncrement: Int,
    val pagesByLine: Int
) : Parcelable {

    /**
     * The generated equals, hashCode, copy and toString use every primary constructor parameter,
     * including the private ones.
     */
    data class NewState(
        private val custoIdRef: String,
        private val defaultPageNameRef: PageName,
        val templateId: String,
        private val minPagesRef: Int,
        private val maxPagesRef: Int?,
        private val quantityIncrementRef: Int,
        private val pagesByLineRef: Int,
        val locale: AppLocale
    ) : KustomInitialState(
        custoIdRef,
        defaultPageNameRef,
        minPagesRef,
        maxPagesRef,
        quantityIncrementRef,
        pagesByLineRef
    ) {

        /**
         * Kotlin evaluates named arguments in the order they are written, so these reads consume
         * the parcel in writeToParcel's sequence; reordering them would shift every later field.
         */
        constructor(parcel: Parcel) : this(
            custoIdRef = parcel.readString()!!,
            defaultPageNameRef = PageName.CREATOR.createFromParcel(parcel),
            templateId = parcel.readString()!!,
            minPagesRef = parcel.readInt(),
            maxPagesRef = if (parcel.readInt() != 0) parcel.readInt() else null,
            quantityIncrementRef = parcel.readInt(),
            pagesByLineRef = parcel.readInt(),
            locale = AppLocale.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(custoId)
            defaultPageName.writeToParcel(dest, 0)
            dest.writeString(templateId)
            dest.writeInt(minPages)
            // maxPages is written as a presence flag and then the value, so 12 becomes 1 then 12,
            // and null becomes a single 0. The elvis branch runs only for null, because let
            // returns the non-null Unit from writeInt.
            maxPages?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeInt(quantityIncrement)
            dest.writeInt(pagesByLine)
            // The locale goes out as its name and is rebuilt by AppLocale.valueOf, so that name
            // must still match a value when read.
            dest.writeString(locale.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<NewState> {
            override fun createFromParcel(parcel: Parcel): NewState {
                return NewState(parcel)
            }

            override fun newArray(size: Int): Array<NewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This layout starts with the Long articleId and ends with the nested token, unlike the other
     * subclasses. writeToParcel writes no subclass marker, so a parcel must be read by the CREATOR
     * of the subclass that wrote it.
     */
    data class ExistingOnlineState(
        val articleId: Long,
        private val custoIdRef: String,
        private val defaultPageNameRef: PageName,
        private val minPagesRef: Int,
        private val maxPagesRef: Int?,
        private val quantityIncrementRef: Int,
        private val pagesByLineRef: Int,
        val contentId: String,
        val backendToken: KustomApiToken
    ) : KustomInitialState(
        custoIdRef,
        defaultPageNameRef,
        minPagesRef,
        maxPagesRef,
        quantityIncrementRef,
        pagesByLineRef
    ) {

        /**
         * contentId is required here, so a null in that slot throws at its !!.
         */
        constructor(parcel: Parcel) : this(
            articleId = parcel.readLong(),
            custoIdRef = parcel.readString()!!,
            defaultPageNameRef = PageName.CREATOR.createFromParcel(parcel),
            minPagesRef = parcel.readInt(),
            maxPagesRef = if (parcel.readInt() != 0) parcel.readInt() else null,
            quantityIncrementRef = parcel.readInt(),
            pagesByLineRef = parcel.readInt(),
            contentId = parcel.readString()!!,
            backendToken = KustomApiToken.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(articleId)
            dest.writeString(custoId)
            defaultPageName.writeToParcel(dest, 0)
            dest.writeInt(minPages)
            maxPages?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeInt(quantityIncrement)
            dest.writeInt(pagesByLine)
            dest.writeString(contentId)
            // The token writes itself inline and is read back last by KustomApiToken.CREATOR.
            backendToken.writeToParcel(dest, 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ExistingOnlineState> {
            override fun createFromParcel(parcel: Parcel): ExistingOnlineState {
                return ExistingOnlineState(parcel)
            }

            override fun newArray(size: Int): Array<ExistingOnlineState?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ExistingLocalState(
        private val custoIdRef: String,
        private val defaultPageNameRef: PageName,
        private val minPagesRef: Int,
        private val maxPagesRef: Int?,
        private val quantityIncrementRef: Int,
        private val pagesByLineRef: Int,
        private val contentId: String?,
        val fallbackLocale: AppLocale
    ) : KustomInitialState(
        custoIdRef,
        defaultPageNameRef,
        minPagesRef,
        maxPagesRef,
        quantityIncrementRef,
        pagesByLineRef
    ) {

        /**
         * contentId skips !! because readString returns the null that writeString stored; the
         * other strings are required.
         */
        constructor(parcel: Parcel) : this(
            custoIdRef = parcel.readString()!!,
            defaultPageNameRef = PageName.CREATOR.createFromParcel(parcel),
            minPagesRef = parcel.readInt(),
            maxPagesRef = if (parcel.readInt() != 0) parcel.readInt() else null,
            quantityIncrementRef = parcel.readInt(),
            pagesByLineRef = parcel.readInt(),
            contentId = parcel.readString(),
            fallbackLocale = AppLocale.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(custoId)
            defaultPageName.writeToParcel(dest, 0)
            dest.writeInt(minPages)
            maxPages?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeInt(quantityIncrement)
            dest.writeInt(pagesByLine)
            dest.writeString(contentId)
            dest.writeString(fallbackLocale.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ExistingLocalState> {
            override fun createFromParcel(parcel: Parcel): ExistingLocalState {
                return ExistingLocalState(parcel)
            }

            /**
             * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
             * expects.
             */
            override fun newArray(size: Int): Array<ExistingLocalState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
