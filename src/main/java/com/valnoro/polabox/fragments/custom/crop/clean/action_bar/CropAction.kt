package com.valnoro.polabox.fragments.custom.crop.clean.action_bar

/** The tools a crop offers beside moving and zooming the photo: those of a croppable model's rotation and filter. */
enum class CropAction {
    ROTATE,
    FILTER,
}
