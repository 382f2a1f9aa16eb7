/*
 * Holds the selection limits and prices for a standalone selection as a closed set of Parcelable
 * variants, so the values can travel in a Bundle or Intent and be rebuilt on the other side. Every
 * variant shares maxCountReached, which the base class writes first. Each subclass's writeToParcel
 * calls super and then appends its own ints and Price values. Each CREATOR reads them back in
 * exactly that order, straight into the constructor's arguments. Equality, hashing and toString
 * are written by hand over every field, the way a data class would generate them.
 */
package com.valnoro.polabox.selection.standalone

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price

/**
 * Keeps only maxCountReached and owns the first slot of every parcel. Because the hierarchy is
 * sealed, a when over it can cover all of its cases: the three Ranged classes plus Stripes, Packs,
 * Upload and PackPrints.
 */
sealed class SelectionBehaviorConfig(open val maxCountReached: Int) : Parcelable {

    /**
     * Reads maxCountReached through its getter, which each subclass overrides with the same value
     * it passed to this constructor, so the int written here matches what the subclass holds.
     * Every override must call this first, because each CREATOR consumes this int as its first
     * constructor argument.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCountReached)
    }

    /**
     * Zero tells Parcel that no variant carries special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds a min/max pair written right after maxCountReached. Being sealed, it has no CREATOR of
     * its own, so only its concrete subclasses can be read back from a parcel.
     */
    sealed class Ranged(
        maxCountReached: Int,
        open val min: Int,
        open val max: Int
    ) : SelectionBehaviorConfig(maxCountReached) {

        /**
         * The parcel of every Ranged subclass therefore begins with maxCountReached, min, max, and
         * any extra fields a subclass has are appended after this call returns.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(min)
            dest.writeInt(max)
        }

        /**
         * Adds no fields and inherits Ranged.writeToParcel, so its parcel is exactly three ints.
         */
        class MemoryPrints(
            override val maxCountReached: Int,
            override val min: Int,
            override val max: Int
        ) : Ranged(maxCountReached, min, max) {

            /**
             * Checks the exact class, so a StrictBounds with the same three ints is never equal to
             * a MemoryPrints. Kotlin classes are final by default, so no subclass can break this
             * symmetry.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MemoryPrints) return false

                if (maxCountReached != other.maxCountReached) return false
                if (min != other.min) return false
                if (max != other.max) return false

                return true
            }

            /**
             * Folds the fields with the usual multiplier of 31. For example, (2, 1, 5) gives 2,
             * then 31*2+1 = 63, then 31*63+5 = 1958. Large values wrap around silently on Int
             * overflow.
             */
            override fun hashCode(): Int {
                var result = maxCountReached
                result = 31 * result + min
                result = 31 * result + max
                return result
            }

            override fun toString(): String {
                return "MemoryPrints(maxCountReached=$maxCountReached, min=$min, max=$max)"
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MemoryPrints> {
                    override fun createFromParcel(source: Parcel): MemoryPrints {
                        // Kotlin evaluates arguments left to right, so the three reads land in
                        // maxCountReached, min and max, the order Ranged.writeToParcel wrote them.
                        return MemoryPrints(source.readInt(), source.readInt(), source.readInt())
                    }

                    // Gives Parcel an array of nulls of the requested size for it to fill when
                    // reading arrays of this type.
                    override fun newArray(size: Int): Array<MemoryPrints?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * Adds a single Price after the range, so its parcel is three ints followed by one Price.
         */
        class StrictBounds(
            override val maxCountReached: Int,
            override val min: Int,
            override val max: Int,
            val basePrice: Price
        ) : Ranged(maxCountReached, min, max) {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                super.writeToParcel(dest, flags)
                // writeParcelable records the Price class name before its data, so reading back
                // needs a class loader that can find Price. A flags value of 0 requests no special
                // write behaviour.
                dest.writeParcelable(basePrice, 0)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StrictBounds) return false

                if (maxCountReached != other.maxCountReached) return false
                if (min != other.min) return false
                if (max != other.max) return false
                // Relies on Price's own equals, so two configs with separately built but equal
                // prices compare as equal.
                if (basePrice != other.basePrice) return false

                return true
            }

            override fun hashCode(): Int {
                var result = maxCountReached
                result = 31 * result + min
                result = 31 * result + max
                result = 31 * result + basePrice.hashCode()
                return result
            }

            override fun toString(): String {
                return "StrictBounds(maxCountReached=$maxCountReached, min=$min, max=$max, basePrice=$basePrice)"
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<StrictBounds> {
                    override fun createFromParcel(source: Parcel): StrictBounds {
                        // requireNotNull throws IllegalArgumentException if readParcelable yields
                        // null, for instance when null was written. A StrictBounds therefore
                        // cannot be rebuilt without its price.
                        return StrictBounds(
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader))
                        )
                    }

                    override fun newArray(size: Int): Array<StrictBounds?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * Carries two Prices after the range: basePrice and then additionalPrintPrice.
         */
        class Boxes(
            override val maxCountReached: Int,
            override val min: Int,
            override val max: Int,
            val basePrice: Price,
            val additionalPrintPrice: Price
        ) : Ranged(maxCountReached, min, max) {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                super.writeToParcel(dest, flags)
                dest.writeParcelable(basePrice, 0)
                // The order basePrice then additionalPrintPrice must match the CREATOR. Both have
                // the same type, so swapping either side would silently exchange the two prices
                // instead of failing.
                dest.writeParcelable(additionalPrintPrice, 0)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Boxes) return false

                if (maxCountReached != other.maxCountReached) return false
                if (min != other.min) return false
                if (max != other.max) return false
                if (basePrice != other.basePrice) return false
                if (additionalPrintPrice != other.additionalPrintPrice) return false

                return true
            }

            override fun hashCode(): Int {
                var result = maxCountReached
                result = 31 * result + min
                result = 31 * result + max
                result = 31 * result + basePrice.hashCode()
                result = 31 * result + additionalPrintPrice.hashCode()
                return result
            }

            override fun toString(): String {
                return "Boxes(maxCountReached=$maxCountReached, min=$min, max=$max, basePrice=$basePrice, additionalPrintPrice=$additionalPrintPrice)"
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Boxes> {
                    override fun createFromParcel(source: Parcel): Boxes {
                        // After the three Ranged ints, the fourth and fifth arguments read the two
                        // prices in the order writeToParcel wrote them.
                        return Boxes(
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
                            requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader))
                        )
                    }

                    override fun newArray(size: Int): Array<Boxes?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

    }

    /**
     * Has no range. Its parcel is maxCountReached followed by basePrice and then
     * additionalPackPrice.
     */
    class Stripes(
        override val maxCountReached: Int,
        val basePrice: Price,
        val additionalPackPrice: Price
    ) : SelectionBehaviorConfig(maxCountReached) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(basePrice, 0)
            // additionalPackPrice must stay second so that the CREATOR's second readParcelable
            // assigns it to the matching parameter.
            dest.writeParcelable(additionalPackPrice, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stripes) return false

            if (maxCountReached != other.maxCountReached) return false
            if (basePrice != other.basePrice) return false
            if (additionalPackPrice != other.additionalPackPrice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = maxCountReached
            result = 31 * result + basePrice.hashCode()
            result = 31 * result + additionalPackPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return "Stripes(maxCountReached=$maxCountReached, basePrice=$basePrice, additionalPackPrice=$additionalPackPrice)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Stripes> {
                override fun createFromParcel(source: Parcel): Stripes {
                    return Stripes(
                        source.readInt(),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader))
                    )
                }

                override fun newArray(size: Int): Array<Stripes?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Carries its own max, separate from Ranged's, alongside packSize. Both are written as ints
     * between maxCountReached and the two prices.
     */
    class Packs(
        override val maxCountReached: Int,
        val packSize: Int,
        val max: Int,
        val basePrice: Price,
        val additionalPackPrice: Price
    ) : SelectionBehaviorConfig(maxCountReached) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Writes packSize before max, and the CREATOR's second and third reads rely on that
            // order. Since both are ints, swapping them would pass without error but yield wrong
            // values.
            dest.writeInt(packSize)
            dest.writeInt(max)
            dest.writeParcelable(basePrice, 0)
            dest.writeParcelable(additionalPackPrice, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Packs) return false

            if (maxCountReached != other.maxCountReached) return false
            if (packSize != other.packSize) return false
            if (max != other.max) return false
            if (basePrice != other.basePrice) return false
            if (additionalPackPrice != other.additionalPackPrice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = maxCountReached
            result = 31 * result + packSize
            result = 31 * result + max
            result = 31 * result + basePrice.hashCode()
            result = 31 * result + additionalPackPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return "Packs(maxCountReached=$maxCountReached, packSize=$packSize, max=$max, basePrice=$basePrice, additionalPackPrice=$additionalPackPrice)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Packs> {
                override fun createFromParcel(source: Parcel): Packs {
                    // Reads mirror writeToParcel: maxCountReached, packSize, max, then basePrice
                    // and additionalPackPrice.
                    return Packs(
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader))
                    )
                }

                override fun newArray(size: Int): Array<Packs?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Holds only the shared count and inherits the base writeToParcel, so its parcel is a single
     * int.
     */
    class Upload(override val maxCountReached: Int) : SelectionBehaviorConfig(maxCountReached) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Upload) return false

            if (maxCountReached != other.maxCountReached) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is the count itself; for example, Upload(4) hashes to 4. This agrees with
            // equals, which compares only that field.
            return maxCountReached
        }

        override fun toString(): String {
            return "Upload(maxCountReached=$maxCountReached)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Upload> {
                override fun createFromParcel(source: Parcel): Upload {
                    return Upload(source.readInt())
                }

                override fun newArray(size: Int): Array<Upload?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Adds packMinimum as an int after maxCountReached, then two Prices: basePrice and then
     * additionalPrintPrice.
     */
    class PackPrints(
        override val maxCountReached: Int,
        val packMinimum: Int,
        val basePrice: Price,
        val additionalPrintPrice: Price
    ) : SelectionBehaviorConfig(maxCountReached) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // packMinimum goes before the prices because the CREATOR reads a second int before any
            // readParcelable call.
            dest.writeInt(packMinimum)
            dest.writeParcelable(basePrice, 0)
            dest.writeParcelable(additionalPrintPrice, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PackPrints) return false

            if (maxCountReached != other.maxCountReached) return false
            if (packMinimum != other.packMinimum) return false
            if (basePrice != other.basePrice) return false
            if (additionalPrintPrice != other.additionalPrintPrice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = maxCountReached
            result = 31 * result + packMinimum
            result = 31 * result + basePrice.hashCode()
            result = 31 * result + additionalPrintPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return "PackPrints(maxCountReached=$maxCountReached, packMinimum=$packMinimum, basePrice=$basePrice, additionalPrintPrice=$additionalPrintPrice)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PackPrints> {
                override fun createFromParcel(source: Parcel): PackPrints {
                    // Reads maxCountReached and packMinimum as ints, then the two prices in
                    // written order. A null price makes requireNotNull throw instead of building
                    // an incomplete config.
                    return PackPrints(
                        source.readInt(),
                        source.readInt(),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
                        requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader))
                    )
                }

                override fun newArray(size: Int): Array<PackPrints?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}
