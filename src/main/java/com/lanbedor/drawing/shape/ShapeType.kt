/*
 * Defines a closed set of drawable, parcelable shapes: rectangle, circle, heart and parallelogram.
 * Each shape hands draw to a renderer built once from its own constructor values. Each shape
 * writes only those values to a Parcel, and its CREATOR reads them back in the same order to
 * rebuild an equal instance. Heart has no values, so it writes nothing and always deserializes to
 * the same singleton.
 */
package com.lanbedor.drawing.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import lib.core.geometry.BleedingEdgeRatios

sealed class ShapeType : Drawable, Parcelable {
    /**
     * Returning 0 declares that no shape's parcel holds file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Represents a rectangle shape with optional corner radii.
     */
    data class Rectangle(private val radiusX: Float = 0f, private val radiusY: Float = 0f) :
        ShapeType(), Drawable {

        /**
         * The renderer is a body property, so data-class equals and copy ignore it and compare
         * only the radii.
         */
        private val renderer = ShapeRenderer(RectangleParams(radiusX, radiusY))

        override fun draw(
            canvas: Canvas,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            viewportPaint: Paint,
        ) {
            renderer.draw(canvas, left, top, right, bottom, viewportPaint)
        }

        /**
         * radiusX is written first; the CREATOR below reads it first, since Kotlin evaluates
         * arguments left to right.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(radiusX)
            dest.writeFloat(radiusY)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Rectangle> {
                override fun createFromParcel(parcel: Parcel) = Rectangle(
                        parcel.readFloat(),
                        parcel.readFloat()
                )

                // Parcelable contract: an array of the requested size filled with nulls.
                override fun newArray(size: Int) = Array<Rectangle?>(size) { null }
            }
        }

    }

    /**
     * Represents a circle shape with optional bleeding edges ratios.
     */
    data class Circle(
        private val bleedingEdgesRatios: BleedingEdgeRatios? = null
    ) : ShapeType(), Drawable {
        private val renderer = CircleRenderer(bleedingEdgesRatios)

        override fun draw(
            canvas: Canvas,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            viewportPaint: Paint
        ) {
            renderer.draw(canvas, left, top, right, bottom, viewportPaint)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The leading int is a presence flag: 0 means four floats follow, 1 means null; the
            // reader treats any value other than 0 as null.
            if (bleedingEdgesRatios != null) {
                dest.writeInt(0)
                // Written order is top, bottom, right, left.
                dest.writeFloat(bleedingEdgesRatios.top)
                dest.writeFloat(bleedingEdgesRatios.bottom)
                dest.writeFloat(bleedingEdgesRatios.right)
                dest.writeFloat(bleedingEdgesRatios.left)
            } else {
                dest.writeInt(1)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Circle> {
                override fun createFromParcel(parcel: Parcel) = Circle(
                    if (parcel.readInt() == 0) {
                        // The four floats go to BleedingEdgeRatios positionally, in the order they
                        // were written: top, bottom, right, left.
                        BleedingEdgeRatios(
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat()
                        )
                    } else {
                        null
                    }
                )

                override fun newArray(size: Int) = Array<Circle?>(size) { null }
            }
        }
    }
    /**
     * A stateless singleton, so its one renderer is shared by every use.
     */
    object Heart: ShapeType(), Drawable {

        /**
         * Unlike Rectangle, this passes HeartRenderer as the shape params and no bleeding-edge
         * ratios.
         */
        private val renderer = ShapeRenderer(shapeParams = HeartRenderer(), bleedingEdgeRatios = null)

        override fun draw(
            canvas: Canvas,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            viewportPaint: Paint
        ) {
            renderer.draw(
                canvas = canvas,
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                viewportPaint = viewportPaint,
            )
        }

        /**
         * Nothing to write; createFromParcel reads nothing and returns the singleton.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Heart> {
            override fun createFromParcel(parcel: Parcel): Heart {
                return Heart
            }

            override fun newArray(size: Int): Array<Heart?> {
               return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents a parallelogram shape with given corner-side ratio.
     */
    data class Parallelogram(
        private val cornerSideRatio: Float
    ) : ShapeType(), Drawable {

        /**
         * Built once from the ratio, which is fixed for the instance's life.
         */
        private val renderer = ParallelogramRenderer(cornerSideRatio)

        override fun draw(
            canvas: Canvas,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            viewportPaint: Paint
        ) {
            renderer.draw(
                canvas,
                left,
                top,
                right,
                bottom,
                viewportPaint
            )
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A single float; the CREATOR reads exactly one back.
            dest.writeFloat(cornerSideRatio)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Parallelogram> {
                override fun createFromParcel(parcel: Parcel) = Parallelogram(
                    parcel.readFloat()
                )

                override fun newArray(size: Int) = Array<Parallelogram?>(size) { null }
            }
        }

    }

}
