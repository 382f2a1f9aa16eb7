/*
 * Models a selectable product choice in three parcelable forms that share one set of abstract
 * properties. Single never has an image or description, Default stores every field, and Album
 * derives its entry container instead of storing it. In each form, the Parcel constructor must
 * read fields in exactly the order writeToParcel writes them, or every later read is misaligned.
 * Booleans travel as ints, and an optional price configuration is preceded by a presence flag.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.PriceConfiguration
import com.valnoro.polabox.model.catalog.product.entry.option.types.OptionType
import com.valnoro.polabox.shared.Price

sealed class CatalogProductChoice : Parcelable {

    abstract val title: String?
    abstract val img: String
    abstract val choicePrice: Price
    abstract val entryContainer: CatalogProductChoiceEntries
    abstract val priceConfiguration: PriceConfiguration?
    abstract val isOutOfStock: Boolean
    /**
     * This is nullable here, yet every variant overrides it with a non-null Boolean, so a Boolean?
     * is only seen through the base type.
     */
    abstract val showLastOrderAlert: Boolean?
    abstract val description: String

    data class Single(override val title: String?,
                      override val choicePrice: Price,
                      override val entryContainer: CatalogProductChoiceEntries,
                      override val priceConfiguration: PriceConfiguration?,
                      override val isOutOfStock: Boolean,
                      override val showLastOrderAlert: Boolean) : CatalogProductChoice() {

        /**
         * img and description are fixed empty strings, not constructor values, so they are neither
         * parcelled nor part of equals.
         */
        override val img: String
            get() = ""
        override val description: String
            get() = ""

        /**
         * Reads title, price, entries, the flagged price configuration, the out-of-stock flag and
         * the alert flag, matching writeToParcel. Changing either side alone corrupts the read.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readParcelable<Price>(Single::class.java.classLoader)!!,
                CatalogProductChoiceEntries.CREATOR.createFromParcel(source),
                source.readInt().let { if (it != 0) PriceConfiguration.CREATOR.createFromParcel(source) else null },
                source.readInt() != 0,
                source.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(title)
                writeParcelable(choicePrice, flags)
                // The entries are written inline without class information, so the reader must
                // call CatalogProductChoiceEntries.CREATOR directly rather than readParcelable.
                entryContainer.writeToParcel(this, 0)
                // a leading 1 marks a present price configuration
                priceConfiguration?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)
                writeInt((if (isOutOfStock) 1 else 0))
                writeInt((if (showLastOrderAlert) 1 else 0))
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Single> = object : Parcelable.Creator<Single> {
                override fun createFromParcel(source: Parcel): Single = Single(source)
                override fun newArray(size: Int): Array<Single?> = arrayOfNulls(size)
            }
        }
    }

    data class Default(override val title: String?,
                       override val img: String,
                       override val choicePrice: Price,
                       override val entryContainer: CatalogProductChoiceEntries,
                       override val priceConfiguration: PriceConfiguration?,
                       override val isOutOfStock: Boolean,
                       override val showLastOrderAlert: Boolean,
                       override val description: String) : CatalogProductChoice() {

        /**
         * Same order as Single, but img comes right after title and description is read last. The
         * !! on each string throws if a null was read there.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString()!!,
                source.readParcelable<Price>(Default::class.java.classLoader)!!,
                CatalogProductChoiceEntries.CREATOR.createFromParcel(source),
                source.readInt().let { if (it != 0) PriceConfiguration.CREATOR.createFromParcel(source) else null },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(img)
            dest.writeParcelable(choicePrice, flags)
            entryContainer.writeToParcel(dest, 0)
            priceConfiguration?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)
            dest.writeInt((if (isOutOfStock) 1 else 0))
            dest.writeInt((if (showLastOrderAlert) 1 else 0))
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                override fun createFromParcel(source: Parcel): Default = Default(source)
                override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Album takes no entry container. It keeps the first entry's tag and options, which are
     * private, and builds the container from them.
     */
    data class Album(override val title: String?,
                     override val img: String,
                     override val choicePrice: Price,
                     override val priceConfiguration: PriceConfiguration?,
                     override val isOutOfStock: Boolean,
                     override val showLastOrderAlert: Boolean,
                     private val firstEntryProductTag: String,
                     private val firstEntryOptions: List<OptionType>,
                     override val description: String) : CatalogProductChoice() {


        /**
         * This is computed at construction from constructor values, so copy() and the Parcel
         * constructor recompute it. Because it is not a primary-constructor parameter, it is
         * excluded from equals and hashCode.
         */
        override val entryContainer = buildEntries(title,
                firstEntryProductTag,
                choicePrice,
                firstEntryOptions,
                priceConfiguration,
                isOutOfStock,
                showLastOrderAlert)

        /**
         * Order is title, img, price, flagged configuration, stock flag, alert flag, tag, option
         * count, option names, description. No entries are read, because the initializer above
         * rebuilds them.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString()!!,
                source.readParcelable<Price>(Album::class.java.classLoader)!!,
                source.readInt().let { if (it != 0) PriceConfiguration.CREATOR.createFromParcel(source) else null },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                mutableListOf<OptionType>().apply {
                    // For a count of 0 the range 1..0 is empty, giving an empty list. For a count
                    // of 2, two names are read in order. valueOf throws if a name matches no
                    // OptionType constant.
                    val optionSize = source.readInt()
                    (1..optionSize).forEach { _ ->
                        OptionType.valueOf(source.readString()!!).run { add(this) }
                    }
                },
                source.readString()!!
        )

        override fun describeContents() = 0

        /**
         * entryContainer is not written, since the reader derives it again from the fields below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(img)
            dest.writeParcelable(choicePrice, flags)
            priceConfiguration?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)
            dest.writeInt((if (isOutOfStock) 1 else 0))
            dest.writeInt((if (showLastOrderAlert) 1 else 0))
            dest.writeString(firstEntryProductTag)
            // The count must come before the names so the reader knows how many strings to consume
            // before description.
            dest.writeInt(firstEntryOptions.size)
            firstEntryOptions.forEach {
                dest.writeString(it.name)
            }
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
                override fun createFromParcel(source: Parcel): Album = Album(source)
                override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * buildEntries passes null for the container's first three arguments and repeats
     * priceConfiguration, isOutOfStock and showLastOrderAlert on both the single entry and the
     * container.
     */
    companion object {
        // An album choice holds a single entry built from its first entry's tag and options
        private fun buildEntries(title: String?, productTag: String, price: Price, options: List<OptionType>, priceConfiguration: PriceConfiguration?, isOutOfStock: Boolean, showLastOrderAlert: Boolean) =
                CatalogProductChoiceEntries(
                        null,
                        null,
                        null,
                        listOf(createEntry(title, productTag, price, options, priceConfiguration, isOutOfStock, showLastOrderAlert)),
                        priceConfiguration,
                        isOutOfStock,
                        showLastOrderAlert
                )

        /**
         * A null title becomes an empty string here, so the entry always receives a non-null title
         * even when the choice has none.
         */
        private fun createEntry(title: String?, productTag: String, price: Price, options: List<OptionType>, priceConfiguration: PriceConfiguration?, isOutOfStock: Boolean, showLastOrderAlert: Boolean) =
                CatalogProductEntry(title ?: "", productTag, price, options, priceConfiguration, isOutOfStock, showLastOrderAlert)
    }
}
