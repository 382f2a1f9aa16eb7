/*
 * Picks a Typeface through a fallback chain: the font's own typeface, the loader's result for that
 * font, the loader's result for a default STRFont, and finally Typeface.DEFAULT.
 */
package font2

import android.graphics.Typeface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object CompositionDelegate {
    suspend fun resolveFont(fontHolder: STRFont, fontSource: FontLoader, callback: (Typeface) -> Unit) {
        var typeface: Typeface? = fontHolder.typeface
        if (typeface == null) {
            typeface = fontSource.owner(fontHolder)
            if (typeface == null) {
                // fall back to the default font, then to the system default
                typeface = fontSource.owner(STRFont())
                if (typeface == null) {
                    typeface = Typeface.DEFAULT
                }
            }
        }
        val main = Dispatchers.Main
        val resolved = typeface ?: Typeface.DEFAULT
        // Only the callback runs on the main dispatcher, so the loading above stays on the
        // caller's context and the callback may touch views.
        withContext(main) {
            callback(resolved)
        }
    }
}
