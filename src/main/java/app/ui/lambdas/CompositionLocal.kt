package app.ui.lambdas

import androidx.compose.material.Colors

/** The colour scheme that [ColorsLocal] provides: the material colours of the current theme. */
class CompositionLocal(val colors: Colors) {
    val isDark: Boolean
        get() = !colors.isLight
}
