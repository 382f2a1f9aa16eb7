package text

import java.nio.charset.Charset

object CharsetConstants {
    /** The charset of the app's bundled text assets. */
    val defaultCharset: Charset = Charsets.UTF_8
}
