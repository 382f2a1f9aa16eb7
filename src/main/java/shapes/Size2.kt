/*
 * Construction with mass 0f or -0f throws IllegalArgumentException, and equal values give equal
 * hashes.
 */
package shapes

data class Size2(val mass: Float, val sizeInDp: Int) {

    init {
        require(mass != 0f) { "mass=$mass must be != 0" }
    }

    override fun hashCode(): Int = sizeInDp * 31 + mass.hashCode()

    override fun toString(): String = "Size(sizeInDp=$sizeInDp, mass=$mass)"

}
