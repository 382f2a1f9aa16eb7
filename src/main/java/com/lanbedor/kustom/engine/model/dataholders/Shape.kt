/*
 * Holds a keyed vector shape whose path, given in viewBox units, is stretched to any requested
 * size; equality and hashing use only the key.
 */
package com.lanbedor.kustom.engine.model.dataholders

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.translationMatrix

class Shape(
    val key: String,
    val svg: String,
    private val path: Path,
    private val viewBox: RectF
) {

    override fun equals(other: Any?) = other is Shape && other.key == key

    override fun hashCode() = key.hashCode()

    /**
     * Scales a copy of the path by the requested size over the viewBox size, then offsets it: a
     * 100x50 box drawn at 200x200 scales x by 2 and y by 4.
     */
    fun getScaledPath(width: Float, height: Float, dx: Float = 0f, dy: Float = 0f): Path {
        val scaledPath = Path(path)
        val scaleX = width / viewBox.width()
        val scaleY = height / viewBox.height()
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        scaledPath.transform(matrix)
        scaledPath.transform(translationMatrix(dx, dy))
        return scaledPath
    }

}
