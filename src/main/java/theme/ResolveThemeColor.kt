package theme

import android.content.Context
import androidx.annotation.AttrRes

/** The colour that the context's theme gives the attribute. */
fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)
