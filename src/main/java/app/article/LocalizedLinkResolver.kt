package app.article

import app.resources9.AppPreferences
import java.util.Locale

/**
 * Strips the web and app link prefixes (with or without the current language) from a link,
 * turns <pre>#/</pre> into <pre>/</pre> and drops the query string.
 */
object LocalizedLinkResolver {

    @JvmStatic
    fun resolve(link: String): String {
        val localeLanguage = Locale.getDefault().language
        return link
            .removePrefix("https://${AppPreferences.environment.host}/$localeLanguage/")
            .removePrefix("https://${AppPreferences.environment.host}/")
            .removePrefix("exampleapp://$localeLanguage/")
            .removePrefix("exampleapp://")
            .replace("#/", "/")
            .split("?")[0]
    }
}
