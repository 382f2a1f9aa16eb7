/*
 * Converts values of several unit types to and from animation vectors, one conversion per
 * caseIndex in a single when. The companion holds one shared instance per branch, named for its
 * direction, and the branches come in to/from pairs that agree on component order, so packed
 * values are split into floats and rebuilt in that order. Integer types pass through Float, which
 * rounds or truncates on the way back.
 */
package app.animation

import dputil.DpPacking
import extentutil.SizePacking
import geometry.Bounds
import geometry.Extent
import geometry.Position
import geometryutil.OffsetPacking
import kotlin.jvm.internal.Lambda
import offsetutil.IntPointPacking
import rounding.Rounding
import sizeutil.SizeConversions
import units.DpPoint
import units.DpValue
import units.IntExtent
import units.IntPoint

/**
 * arity is handed to Lambda; every companion instance uses 1, matching the single input.
 */
class VectorConverters(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? =
        when (caseIndex) {

            0 -> {
                // Only checks that the input is an AnimationScope, throwing ClassCastException
                // otherwise, and returns Unit.
                input as AnimationScope
                Unit
            }

            1 -> {
                val value = (input as DpPoint).packedValue
                val x = DpPoint.x(value)
                val y = DpPoint.y(value)
                AnimationVector2(x, y)
            }

            2 -> {
                input as AnimationVector2
                val value = DpPacking.pack(input.v1, input.v2)
                DpPoint(value)
            }

            3 -> {
                val value = (input as DpValue).value
                AnimationVector1(value)
            }

            4 -> {
                val value = (input as AnimationVector1).v1
                DpValue(value)
            }

            5 -> {
                val value = (input as Number).toFloat()
                AnimationVector1(value)
            }

            6 -> (input as AnimationVector1).v1

            7 -> {
                val value = (input as IntPoint).packedValue
                // x is the upper 32 bits and y the lower, each sign-kept by toInt; packed
                // 0x00000003FFFFFFFE gives (3, -2).
                AnimationVector2((value shr 32).toInt().toFloat(), (value and 0xffffffffL).toInt().toFloat())
            }

            8 -> {
                input as AnimationVector2
                // Components go through Rounding.toNearestInt before packing, so only whole values
                // survive the round trip.
                val value = IntPointPacking.pack(Rounding.toNearestInt(input.v1), Rounding.toNearestInt(input.v2))
                IntPoint(value)
            }

            9 -> {
                val value = (input as IntExtent).packedValue
                // Same split as for IntPoint: the upper half becomes v1, the lower half v2.
                AnimationVector2((value shr 32).toInt().toFloat(), (value and 0xffffffffL).toInt().toFloat())
            }

            10 -> {
                input as AnimationVector2
                // Rebuilt with the same rounding as the IntPoint case.
                val value = SizeConversions.intSize(Rounding.toNearestInt(input.v1), Rounding.toNearestInt(input.v2))
                IntExtent(value)
            }

            11 -> {
                // toInt comes first, so a Number such as 2.7 is animated as 2.
                val value = (input as Number).toInt().toFloat()
                AnimationVector1(value)
            }

            // toInt truncates toward zero: 2.9 gives 2 and -2.9 gives -2; a Float holds every Int
            // exactly only up to 2^24 in magnitude.
            12 -> (input as AnimationVector1).v1.toInt()

            13 -> {
                val value = (input as Position).packedValue
                val x = Position.x(value)
                val y = Position.y(value)
                AnimationVector2(x, y)
            }

            14 -> {
                input as AnimationVector2
                val value = OffsetPacking.pack(input.v1, input.v2)
                Position(value)
            }

            15 -> {
                input as Bounds
                val left = input.left
                val right = input.right
                val bottom = input.bottom
                val top = input.top
                // The vector is ordered left, top, right, bottom.
                AnimationVector4(left, top, right, bottom)
            }

            16 -> {
                input as AnimationVector4
                val v1 = input.v1
                val v2 = input.v2
                val v3 = input.v3
                val v4 = input.v4
                Bounds(v1, v2, v3, v4)
            }

            17 -> {
                val value = (input as Extent).packedValue
                val width = Extent.width(value)
                val height = Extent.height(value)
                AnimationVector2(width, height)
            }

            else -> {
                // Any caseIndex above 17 reaches this branch, rebuilding an Extent from v1 and v2.
                input as AnimationVector2
                Extent(SizePacking.pack(input.v1, input.v2))
            }
        }

    companion object {
        @JvmField val NO_OP_ON_SCOPE = VectorConverters(1, 0)
        @JvmField val DP_POINT_TO_VECTOR = VectorConverters(1, 1)
        @JvmField val VECTOR_TO_DP_POINT = VectorConverters(1, 2)
        @JvmField val DP_TO_VECTOR = VectorConverters(1, 3)
        @JvmField val VECTOR_TO_DP = VectorConverters(1, 4)
        @JvmField val FLOAT_TO_VECTOR = VectorConverters(1, 5)
        @JvmField val VECTOR_TO_FLOAT = VectorConverters(1, 6)
        @JvmField val INT_POINT_TO_VECTOR = VectorConverters(1, 7)
        @JvmField val VECTOR_TO_INT_POINT = VectorConverters(1, 8)
        @JvmField val INT_EXTENT_TO_VECTOR = VectorConverters(1, 9)
        @JvmField val VECTOR_TO_INT_EXTENT = VectorConverters(1, 10)
        @JvmField val INT_TO_VECTOR = VectorConverters(1, 11)
        @JvmField val VECTOR_TO_INT = VectorConverters(1, 12)
        @JvmField val POSITION_TO_VECTOR = VectorConverters(1, 13)
        @JvmField val VECTOR_TO_POSITION = VectorConverters(1, 14)
        @JvmField val BOUNDS_TO_VECTOR = VectorConverters(1, 15)
        @JvmField val VECTOR_TO_BOUNDS = VectorConverters(1, 16)
        @JvmField val EXTENT_TO_VECTOR = VectorConverters(1, 17)
        @JvmField val VECTOR_TO_EXTENT = VectorConverters(1, 18)
    }
}
