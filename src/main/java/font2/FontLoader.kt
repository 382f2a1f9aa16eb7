package font2

import android.content.Context
import android.graphics.Typeface
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Loads the typefaces of [STRFont]s: each font file is downloaded once from its url into the
 * cache directory, and each typeface is created once per loader.
 */
class FontLoader(context: Context) {
    private val directory = File(context.cacheDir, "fonts")
    private val typefaces = HashMap<String, Typeface>()

    /** The typeface of [font], or null when its file can't be downloaded or read. */
    @Synchronized
    fun owner(font: STRFont): Typeface? {
        typefaces[font.url]?.let { return it }
        val file = File(directory, "${font.url.hashCode().toUInt()}.ttf")
        return try {
            if (!file.exists()) {
                directory.mkdirs()
                val partial = File(directory, file.name + ".part")
                URL(font.url).openStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
                partial.renameTo(file)
            }
            Typeface.createFromFile(file).also { typefaces[font.url] = it }
        } catch (e: IOException) {
            null
        } catch (e: RuntimeException) {
            // Typeface.createFromFile throws when the file is not a font.
            file.delete()
            null
        }
    }
}
