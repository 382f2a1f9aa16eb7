package app.story.serialization

import app.storyly.layer.Color2

/** Fixed colours of the layers' dark and light themes. */
enum class ThemeColor(private val argb: Long) {
    COLOR_141414(0xFF141414), COLOR_262626(0xFF262626);

    fun toColor() = Color2(argb.toInt())
}
