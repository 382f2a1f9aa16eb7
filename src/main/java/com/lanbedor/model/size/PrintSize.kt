package com.lanbedor.model.size

/** A print's width and height, in centimetres. */
data class PrintSize(val width: Float, val height: Float)
