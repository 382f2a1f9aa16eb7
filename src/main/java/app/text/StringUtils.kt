package app.text

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.resources.FontResources

object StringUtils {
    /** Sets the app's regular text face on [view]. */
    @JvmStatic
    fun applyFont(view: TextView) {
        ResourcesCompat.getFont(view.context, FontResources.ttf_poppins_regular)?.let { view.typeface = it }
    }

    @JvmStatic
    fun startsWith(text: CharSequence?, prefix: CharSequence?): Boolean =
        text != null && prefix != null && text.startsWith(prefix)

    /** The text without leading and trailing whitespace; null stays null. */
    @JvmStatic
    fun trim(text: CharSequence?): CharSequence? = text?.trim()
}

/** The text with its first character in upper case ("janvier 2024" gives "Janvier 2024"). */
fun String.capitalizeFirst(): String = replaceFirstChar { it.uppercase() }
