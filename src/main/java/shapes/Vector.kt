/*
 * A mutable 2D vector; += adds another vector's components in place.
 */
package shapes

data class Vector(var x: Float, var y: Float) {

    operator fun plusAssign(other: Vector) {
        x += other.x
        y += other.y
    }
}
