package com.lanbedor.model.size

/** A photo's width and height, in pixels. */
data class Size(val width: Int, val height: Int)
