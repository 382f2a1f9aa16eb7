/*
 * Turns a single SVG shape element, a path, circle or rect, into an Android Path scaled to a
 * target size. parseShape picks a handler by searching for the element tag, and each handler
 * builds the raw shape in SVG user units. fitToViewBox then moves the viewBox corner to the
 * origin, scales to width by height and offsets by dx and dy. Parsing uses plain string searches
 * rather than an XML parser, so attributes are read with double quotes and elements must close
 * with "/>". Only the first element of the chosen kind is read.
 */
package com.lanbedor.kustom.ui.utils.path

import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.PathParser
import androidx.core.graphics.rotationMatrix
import androidx.core.graphics.scaleMatrix
import androidx.core.graphics.translationMatrix

/**
 * PathManager helps parsing svg string to path.
 */
object PathManager {

    /**
     * Circle geometry in SVG user units, before fitting.
     */
    data class Circle(val cx: Float, val cy: Float, val r: Float)

    class UnsupportedShapeException(shape: String): Exception("Unknown shape: $shape")

    private val String.isPath: Boolean
        get() = indexOf("<path ") >= 0

    private fun String.isCircle(): Boolean = indexOf("<circle ") >= 0

    private fun String.isRect(): Boolean = indexOf("<rect ") >= 0

    fun extractPathData(svgString: String): String {
        val start = svgString.indexOf("<path ") + "<path ".length
        val pathBody = svgString.substring(start, svgString.indexOf("/>", start))
        // The regex finds a d attribute at the start of the body or after whitespace, so
        // attributes ending in d=" such as id=" are passed over. With no match the search starts
        // at 0, and adding 3 steps past d=" to the first character of the value.
        val dataStart = pathBody.indexOf("d=\"", Regex("(^|\\s)d=\"").find(pathBody)?.range?.first ?: 0) + 3
        return pathBody.substring(dataStart, pathBody.indexOf("\"", dataStart))
    }

    private fun String.parseCircle(): Circle {
        val start = indexOf("<circle ") + "<circle ".length
        val circleBody = substring(start, indexOf("/>", start))

        val cxStart = circleBody.indexOf("cx=\"") + 4
        val cxString = circleBody.substring(cxStart, circleBody.indexOf("\"", cxStart))
        val cx = cxString.toFloat()

        val cyStart = circleBody.indexOf("cy=\"") + 4
        val cyString = circleBody.substring(cyStart, circleBody.indexOf("\"", cyStart))
        val cy = cyString.toFloat()

        val rStart = circleBody.indexOf("r=\"") + 3
        val rString = circleBody.substring(rStart, circleBody.indexOf("\"", rStart))
        val r = rString.toFloat()

        return Circle(cx, cy, r)
    }

    private fun String.parseRect(): Path {
        val path = Path()

        val start = indexOf("<rect ") + "<rect ".length
        val rectBody = substring(start, indexOf("/>", start))

        // x and y default to 0 when absent, while width and height are read without a fallback.
        val xStart = rectBody.indexOf("x=\"") + 3
        val x = if (rectBody.contains("x=\"")) rectBody.substring(xStart, rectBody.indexOf("\"", xStart)).toFloat() else 0f

        val yStart = rectBody.indexOf("y=\"") + 3
        val y = if (rectBody.contains("y=\"")) rectBody.substring(yStart, rectBody.indexOf("\"", yStart)).toFloat() else 0f

        val widthStart = rectBody.indexOf("width=\"") + "width=\"".length
        val width = rectBody.substring(widthStart, rectBody.indexOf("\"", widthStart)).toFloat()

        val heightStart = rectBody.indexOf("height=\"") + "height=\"".length
        val height = rectBody.substring(heightStart, rectBody.indexOf("\"", heightStart)).toFloat()

        path.addRect(x, y, x + width, y + height, Path.Direction.CW)

        // Rotation is about the origin and in degrees, as rotationMatrix takes them, and it is
        // applied before any translation.
        if (rectBody.contains("rotate(")) {
            val angleStart = rectBody.indexOf("rotate(") + "rotate(".length
            val angle = rectBody.substring(angleStart, rectBody.indexOf(")", angleStart)).toFloat()
            path.rotate2(angle)
        }

        if (rectBody.contains("translate(")) {
            val xOffsetStart = rectBody.indexOf("translate(") + "translate(".length
            // Expects the two translate values separated by one space, as in translate(10 5).
            val xOffset = rectBody.substring(xOffsetStart, rectBody.indexOf(" ", xOffsetStart)).toFloat()

            val yOffsetStart = rectBody.indexOf(" ", xOffsetStart) + 1
            val yOffset = rectBody.substring(yOffsetStart, rectBody.indexOf(")", yOffsetStart)).toFloat()

            path.translate2(xOffset, yOffset)
        }

        return path
    }

    private fun String.parseViewBox(): RectF {
        val start = indexOf("viewBox=\"") + "viewBox=\"".length
        val viewBoxBody = substring(start, indexOf("\"", start))

        val leftOffsetEnd = viewBoxBody.indexOf(" ")
        val xMin = viewBoxBody.substring(0, leftOffsetEnd).toFloat()

        val topOffsetEnd = viewBoxBody.indexOf(" ", leftOffsetEnd+1)
        // The substring keeps the leading space, which Float parsing ignores.
        val yMin = viewBoxBody.substring(leftOffsetEnd, topOffsetEnd).toFloat()

        val widthEnd = viewBoxBody.indexOf(" ", topOffsetEnd+1)
        val xMax = viewBoxBody.substring(topOffsetEnd, widthEnd).toFloat()

        val yMax = viewBoxBody.substring(widthEnd).toFloat()

        // The third and fourth numbers are the width and height, so right and bottom are offset
        // by the first two. For example, "2 2 24 24" gives a width() of 24.
        val viewBox = RectF(xMin, yMin, xMin + xMax, yMin + yMax)

        return viewBox
    }

    private fun String.createCirclePath(width: Float, height: Float, dx: Float, dy: Float): Path {
        val circle = parseCircle()
        val path = Path()

        path.addCircle(circle.cx, circle.cy, circle.r, Path.Direction.CW)

        // fitToViewBox is an extension on the SVG text, so it reads the viewBox from the same
        // string.
        this.fitToViewBox(path, width, height, dx, dy)

        return path
    }

    private fun String.createPathFromData(
        width: Float,
        height: Float,
        dx: Float,
        dy: Float
    ): Path {
        val data = extractPathData(this)
        // PathParser reads SVG path-data commands and returns a Path that is not yet scaled.
        val path = PathParser.createPathFromPathData(data)
        fitToViewBox(path, width, height, dx, dy)
        return path
    }

    private fun String.createRectPath(width: Float, height: Float, dx: Float, dy: Float): Path {
        val path = parseRect()
        fitToViewBox(path, width, height, dx, dy)
        return path
    }

    fun getViewBoxHeight(svgString: String): Float = svgString.parseViewBox().height()
    fun getViewBoxWidth(svgString: String): Float = svgString.parseViewBox().width()

    /**
     * Builds a closed width-by-height rectangle with its corner at the origin, then shifts it by
     * dx and dy. It reads no SVG.
     */
    fun createRectangle(width: Float, height: Float, dx: Float = 0f, dy: Float = 0f): Path {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(width, 0f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()

        path.transform(translationMatrix(dx, dy))

        return path
    }

    private fun Path.translate2(dx: Float, dy: Float) {
        transform(translationMatrix(dx, dy))
    }

    private fun Path.rotate2(angle: Float) {
        transform(rotationMatrix(angle))
    }

    private fun String.fitToViewBox(path: Path, width: Float, height: Float, dx: Float, dy: Float) {
        // Worked example: viewBox "2 2 24 24" with width 48 gives sx = 2, so the point (14, 14)
        // moves to (12, 12), scales to (24, 24), then shifts by dx and dy.
        val sx = width / getViewBoxWidth(this)
        val sy = height / getViewBoxHeight(this)
        val viewBox = parseViewBox()
        // The order matters, because translating after scaling would need the viewBox offsets
        // multiplied by the scale.
        path.transform(translationMatrix(-viewBox.left, -viewBox.top))
        path.transform(scaleMatrix(sx, sy))
        path.transform(translationMatrix(dx, dy))
    }

    fun parseShape(svgString: String, width: Float, height: Float, dx: Float = 0f, dy: Float = 0f): Path {
        // Checks run in the order path, circle, rect, so text containing several element kinds is
        // treated as a path first. Anything else throws UnsupportedShapeException.
        return when {
            svgString.isPath -> {
                svgString.createPathFromData(width, height, dx, dy)
            }
            svgString.isCircle() -> {
                svgString.createCirclePath(width, height, dx, dy)
            }
            svgString.isRect() -> {
                svgString.createRectPath(width, height, dx, dy)
            }
            else -> throw UnsupportedShapeException(svgString)
        }
    }
}
