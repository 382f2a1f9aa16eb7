package app.colors

/**
 * Subclasses supply component ranges and conversions, while name, model and id identify the space
 * for equality and hashing.
 */
abstract class ColorSpace2 (val name: String, val model:ColorModel,  val id: Int) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // Valid ids run from -1 to 63 inclusive. Any other id fails construction with
        // IllegalArgumentException.
        require(id >= MIN_ID && id <= MAX_ID) { "The id must be between $MIN_ID and $MAX_ID" }
    }

    /**
     * Returns the minimum value a color component of this color space can have.
     */
    abstract fun getMinValue(component: Int): Float

    /**
     * Returns the maximum value a color component of this color space can have.
     *
     * @param component The index of the color component to return the maximum value for
     * @return The maximum value of this color space [component]
     */

    abstract fun getMaxValue(component: Int): Float

    open fun isWideGamut(): Boolean = false

    abstract fun toLong(r:Float, g:Float,b:Float): Long

    abstract fun fromLinear(v1: Float,v2:Float,v3:Float):Float

    abstract fun convert(r:Float, g:Float,b:Float, a:Float, dst:ColorSpace2): Long
    /**
     * Test for equality between two color spaces.
     *
     * @return True if the specified object is of the same class as this one and if both
     * color spaces have the same name, color model and id
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact classes rather than using an instance check, so a subclass never
        // equals its parent even with the same name, model and id.
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace2

        if (id != other.id) return false
        return if (name != other.name) false else model == other.model
    }

    /**
     * This hashes the same three fields that equals compares, so equal spaces always hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String {
        return "$name (id=$id, model=$model)"
    }


    companion object {

        const val MIN_ID = -1
        const val MAX_ID = 63

    }
}
