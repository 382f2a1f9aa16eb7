/*
 * Adapts an RgbSpace transfer function to a lambda: branch 0 clamps to [min, max] then encodes;
 * other branches decode then clamp.
 */
package app.colors

import app.ui.helpers.coerceInDouble

internal class ConversionLambda(val colorSpace: RgbSpace, private val branch: Int) : (Number) -> Number {
    override fun invoke(v: Number): Number =
        when (branch) {
            0 -> colorSpace.encodeFunction.evaluate( coerceInDouble(v.toDouble(), colorSpace.min, colorSpace.max))
            else -> coerceInDouble(colorSpace.decodeFunction.evaluate( v.toDouble()), colorSpace.min, colorSpace.max)
    }
}
