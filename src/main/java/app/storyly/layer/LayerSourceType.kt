package app.storyly.layer

/** Where an image layer's picture comes from. */
enum class LayerSourceType { Color, Gradient, ImagePath, ImageUrl }
