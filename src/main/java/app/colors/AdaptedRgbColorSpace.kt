/*
 * Converts colors from one RGB space to another through a single 3x3 matrix built once in init,
 * adding Bradford adaptation via D50 when the white points differ. convert decodes each channel
 * with the source EOTF, applies the matrix, re-encodes with the target OETF and packs the result
 * with alpha.
 */
package app.colors

import app.graphics.ColorUtil

internal class AdaptedRgbColorSpace (source:RgbSpace, target:RgbSpace, intent:Int):  ColorSpaceConnector (target,source,target, null) {
    private val source: RgbSpace = source
    private val target: RgbSpace = target
    private val adaptationMatrix: FloatArray
    init {
        val sw:WhitePoint = source.whitePoint
        val tw:WhitePoint = target.whitePoint

        val same: Boolean = isSameWhitePoint (sw,tw)
        // This local shadows the field until the final assignment; matching white points need no
        // adaptation, only the target transform times the source inverse transform.
        var adaptationMatrix:FloatArray  = when {
            same -> {
                val toSource:FloatArray = source.inverseTransform
                val fromTarget:FloatArray = target.transform
                multiply(fromTarget,toSource)
            }
            else -> {
                var toSource:FloatArray = source.inverseTransform
                val toXyz: FloatArray = source.whitePoint.xyz()
                var fromTarget:FloatArray = target.transform
                val fromXyz:FloatArray = target.whitePoint.xyz()
                if (!isSameWhitePoint (sw, D50)){
                    // Bradford adaptation to D50 is prepended only when the source white is not
                    // already D50.
                    toSource = multiply(adapt (ChromaticAdaptation.BRADFORD.matrix,toXyz, D50_XYZ.copyOf(3)), toSource)
                }
                if (!isSameWhitePoint (tw, D50)){
                    // Bradford-to-D50 times the target inverse transform, inverted as a whole.
                    fromTarget = inverseMatrix(multiply(adapt (ChromaticAdaptation.BRADFORD.matrix,fromXyz, D50_XYZ.copyOf(3)), target.inverseTransform))
                }
                // Intent 3 also scales by the ratio of the source and target white points
                if (intent == 3){
                    // E.g. source white [0.9, 1.0, 1.2] over target white [1.0, 1.0, 0.8] gives
                    // scale factors [0.9, 1.0, 1.5].
                    val white:FloatArray = floatArrayOf(toXyz[0] / fromXyz[0], toXyz[1] / fromXyz[1], toXyz[2] / fromXyz[2])
                    toSource = scale (white,toSource)
                }
                multiply(fromTarget, toSource)
            }
        }
        this.adaptationMatrix = adaptationMatrix
    }

    override fun convert(r: Float, g: Float, b: Float, a: Float): Long {
        val r:Float  = this.source.eotf.evaluate(r.toDouble()).toFloat()
        val g:Float  = this.source.eotf.evaluate(g.toDouble()).toFloat()
        val b:Float  = this.source.eotf.evaluate(b.toDouble()).toFloat()
        val adaptationMatrix = adaptationMatrix
        val x:Float = transformX(adaptationMatrix, r, g, b)
        val y:Float = transformY(adaptationMatrix, r, g, b)
        val z:Float = transformZ(adaptationMatrix, r, g, b)
        return ColorUtil.pack(
            target.oetf.evaluate(x.toDouble()).toFloat(),
            target.oetf.evaluate(y.toDouble()).toFloat(),
            target.oetf.evaluate(z.toDouble()).toFloat(),
            a,
            target
        )
    }
}
