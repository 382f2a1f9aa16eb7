package com.valnoro.polabox.customization.crop

/** A crop inside a photo, each value a fraction of the photo's width or height (0.25 of 4000 px is 1000 px). */
data class CropRect(val x: Float, val y: Float, val width: Float, val height: Float)
