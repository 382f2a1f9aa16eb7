package bits

import com.google.zxing.common.BitArray

/** A growable sequence of bits, written most significant bit first; ZXing's BitArray holds them. */
class BitStream {
    private val bits = BitArray()

    /** The number of bits appended so far. */
    @JvmField
    var size: Int = 0

    fun get(index: Int): Boolean = bits.get(index)

    /** Appends the [numBits] low bits of [value] (at most 32). */
    fun appendBits(value: Int, numBits: Int) {
        bits.appendBits(value, numBits)
        size = bits.size
    }
}
