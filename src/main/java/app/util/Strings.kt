package app.util

/** Text helpers for the web links the app opens. */
object Strings {
    /** [url] followed by the language [lang] ("…/hc/" + "fr" gives "…/hc/fr"). */
    fun appendLanguage(url: String, lang: String?): String = url + lang.orEmpty()
}
