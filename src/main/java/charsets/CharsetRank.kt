package charsets

import java.nio.charset.Charset
import java.util.Locale

object CharsetRank {
    /** Orders charsets as Charset itself does: by canonical name, ignoring case. */
    @JvmStatic
    fun rank(charset: Charset): String = charset.name().lowercase(Locale.ROOT)
}
