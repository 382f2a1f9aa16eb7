package app.storyly.layer

/** The image and product-list layers name the layer colour type Color. */
typealias Color = Color2
