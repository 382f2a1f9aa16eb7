package com.lanbedor.kustom.utils.path

import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.PathParser
import androidx.core.graphics.rotationMatrix
import androidx.core.graphics.scaleMatrix
import androidx.core.graphics.translationMatrix

object PathManager {
    private fun isPath(svgString: String): Boolean {
        return svgString.indexOf("<path ") >= 0
    }
    private fun isCircle(svgString: String): Boolean {
        return svgString.indexOf("<circle ") >= 0
    }
    private fun isRect(svgString: String): Boolean {
        return svgString.indexOf("<rect ") >= 0
    }

    private fun extractSubstring(svgString: String, startId: String, endId: String, start: Int): String {
        // The end marker is searched only after the start marker. If it is absent, indexOf gives
        // -1 and substring throws StringIndexOutOfBoundsException.
        val startIndex = svgString.indexOf(startId, start) + startId.length
        val endIndex = svgString.indexOf(endId, startIndex)

        return svgString.substring(startIndex, endIndex)
    }

    private fun applyTransformScale(path: Path, svgString: String, width: Float, height: Float, dx: Float, dy: Float) {
        val scaleWidth: Float
        val scaleHeight: Float

        // The factor is the target size over the viewBox size. For example, width 48 with viewBox
        // "0 0 24 24" gives 2.
        scaleWidth = width / getViewBoxWidth(svgString = svgString)
        scaleHeight = height / getViewBoxHeight(svgString = svgString)

        // The viewBox origin is moved to (0, 0) first. The (dx, dy) transform runs last, after the
        // width and height factors.
        val viewBox = parseViewBox(svgString)
        path.transform(translationMatrix(-viewBox.left, -viewBox.top))
        path.transform(scaleMatrix(scaleWidth, scaleHeight))
        path.transform(translationMatrix(dx, dy))
    }

    private fun parseCircle(circleString: String): Circle {
        val circleAttributes = extractSubstring(svgString = circleString, startId = "<circle ", endId = "/>", start = 0)
        val cx = extractSubstring(svgString = circleAttributes, startId = "cx=\"", "\"", start = 0).toFloat()
        val cy = extractSubstring(svgString = circleAttributes, startId = "cy=\"", "\"", start = 0).toFloat()
        val r = extractSubstring(svgString = circleAttributes, startId = "r=\"", "\"", start = 0).toFloat()
        return Circle(cx, cy, r)
    }

    private fun parseRect(rectString: String): Path {
        val square = Path()
        val x: Float
        val y: Float
        val rectWidth: Float
        val rectHeight: Float

        rectString.apply {
            val x1 = extractSubstring(svgString = this, startId = "<rect ", endId = "/>", 0)

            x = if (x1.contains("x=\"")) extractSubstring(svgString = x1, startId = "x=\"", "\"", 0).toFloat() else 0f
            y = if (x1.contains("y=\"")) extractSubstring(svgString = x1, startId = "y=\"", "\"", 0).toFloat() else 0f
            rectWidth = extractSubstring(svgString = x1, startId = "width=\"", "\"", 0).toFloat()
            rectHeight = extractSubstring(svgString = x1, startId = "height=\"", "\"", 0).toFloat()

            // The rect is built before any rotate or translate, and rotation is applied before
            // translation.
            square.addRect(x, y, x + rectWidth, y + rectHeight, Path.Direction.CW)
            if (x1.contains("rotate(")) {
                // Only a single number inside rotate( ) is read, and it is passed with 0f, 0f.
                val rotation = extractSubstring(svgString = x1, startId = "rotate(", endId = ")", 0).toFloat()
                applyRotation(path = square, value = rotation)
            }
            if (x1.contains("translate(")) {
                // translate(dx dy): both values are separated by a space
                val translateStart = x1.indexOf("translate(") + "translate(".length
                val separator = x1.indexOf(" ", translateStart)
                val translateX = x1.substring(translateStart, separator).toFloat()
                val translateY = x1.substring(separator + 1, x1.indexOf(")", separator + 1)).toFloat()
                applyTranslation(path = square, dx = translateX, dy = translateY)
            }
        }

        return square
    }

    private fun parseViewBox(svgString: String): RectF {
        val viewBox = extractSubstring(svgString = svgString, startId = "viewBox=\"", "\"", 0)
        val scalesList = mutableListOf<Float>()
        var view = viewBox.indexOf(" ", 0)

        // The first number runs up to the first space. The middle two keep a leading space, which
        // toFloat accepts. The last runs to the end of the attribute.
        scalesList.add(viewBox.substring(0, view).toFloat())


        (1..2).forEach {
            val viewBox2 = viewBox.indexOf(" ", view + 1)

            scalesList.add(viewBox.substring(view, viewBox2).toFloat())
            view = viewBox2
        }

        scalesList.add(viewBox.substring(view).toFloat())

        // The viewBox numbers are min-x, min-y, width, height. width() and height() are right
        // minus left and bottom minus top, so "0 0 24 24" gives 24 and 24.
        return RectF(
            scalesList[0],
            scalesList[1],
            scalesList[0] + scalesList[2],
            scalesList[1] + scalesList[3]
        )
    }

    data class Circle(val cx: Float, val cy: Float, val r: Float)

    class UnsupportedShapeException(shape:String):Exception("Unknown shape: $shape")

    /**
     * Converts a svg string into an actual [Path]
     * @throws PathManager.UnsupportedShapeException if [svgString] is an unknown shape
     *
     * Supported shapes in [svgString]:
     * - <path d="..."/>
     * - <circle cx="4" cy="4" r="4"/>
     * - <rect x="0" y="0" width="4" height="4"/>
     *
     * The returned [Path] is scaled with [width] and [height] relative to the viewBox of [svgString].
     * The coordinates are then moved by ([dx],[dy]) from the origin.
     */
    fun toPath(svgString: String, width: Float, height: Float, dx: Float = 0f, dy: Float = 0f): Path {
        /**
         * The checks run in this order, so a string holding both "<path " and "<circle " is built
         * as a path. Only the first element of the matching kind is read.
         */
        return when {
            isPath(svgString) -> buildPathShape(svgString, width, height, dx, dy)
            isCircle(svgString) -> buildCirclePath(svgString, width, height, dx, dy)
            isRect(svgString) -> buildRectPath(svgString, width, height, dx, dy)
            else -> throw UnsupportedShapeException(svgString)
        }
    }

    /**
     * Returns the height of the viewBox attribute of [svgString].
     */
    fun getViewBoxHeight(svgString: String): Float {
        val scaleList = parseViewBox(svgString)

        return scaleList.height()
    }

     /**
     * Returns the width of the viewBox attribute of [svgString].
     */
    fun getViewBoxWidth(svgString: String): Float {
        val scaleList = parseViewBox(svgString)

        return scaleList.width()
    }

    /**
     * Creates a rectangular [Path] moved by ([dx],[dy]) from the origin
     * @param [width] the width of the rect
     * @param [height] the height of the rect
     */
    fun createRect(width: Float, height: Float, dx: Float = 0f, dy: Float = 0f): Path {
        return Path(). apply {
            // Corners are (0,0), (width,0), (width,height), (0,height) before the (dx, dy)
            // transform.
            moveTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width, height)
            lineTo(0f, height)
            close()

            transform(translationMatrix(dx, dy))
        }
    }


    private fun applyRotation(path: Path, value: Float) {
        path.transform(rotationMatrix(value, 0f, 0f))
    }

    private fun applyTranslation(path: Path, dx: Float, dy: Float) {
        path.transform(translationMatrix(dx, dy))
    }

    private fun buildCirclePath(svgString: String, width: Float, height: Float, dx: Float, dy: Float): Path {
        val circle = parseCircle(svgString)

        return Path().apply {
            addCircle(circle.cx, circle.cy, circle.r, Path.Direction.CW)
            applyTransformScale(path = this, svgString = svgString, width = width, height = height, dx = dx, dy = dy)
        }
    }

    private fun buildRectPath(svgString: String, width: Float, height: Float, dx: Float, dy: Float): Path {
        val path: Path = parseRect(svgString)

        path.apply {
            applyTransformScale(path = this, svgString = svgString, width = width, height = height, dx = dx, dy = dy)
        }

        return path
    }

    /**
     * Returns the d attribute of the first <path/> element of [svgString].
     */
    fun extractPathData(svgString: String): String {
        // Only the first <path/> element is read, and it must be self-closing with "/>".
        val pathAttributes = extractSubstring(svgString = svgString, startId = "<path ", endId = "/>", start = 0)
        val dMatch = Regex("(^|\\s)d=\"").find(pathAttributes)
        return extractSubstring(svgString = pathAttributes, startId = "d=\"", endId = "\"", start = dMatch?.range?.first ?: 0)
    }

    private fun buildPathShape(svgString: String, width: Float, height: Float, dx: Float, dy: Float): Path {
        val restorePath = extractPathData(svgString)
        val restoredPath = PathParser.createPathFromPathData(restorePath)

        restoredPath?.apply {
            applyTransformScale(path = this, svgString = svgString, width = width, height = height, dx = dx, dy = dy)
        }

        // A null result ends in a NullPointerException here, not an UnsupportedShapeException.
        return restoredPath!!
    }
}
