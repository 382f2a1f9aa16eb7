package lib.core.design.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** A copy of [drawable] tinted with [color]; the original drawable keeps its colours. */
fun tinted(drawable: Drawable, color: Int): Drawable =
    DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
