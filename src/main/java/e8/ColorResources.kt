package e8

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of the colour resource [id], for this context's theme. */
fun Context.getColorFromResource(id: Int): Int = ContextCompat.getColor(this, id)
