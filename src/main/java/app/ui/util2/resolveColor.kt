package app.ui.util2

import android.content.Context
import com.lanbedor.theme.TypefaceProvider

/** The colour that this context's theme gives [attr]. */
fun Context.resolveColor(attr: Int): Int = TypefaceProvider.resolveColor(this, attr)
