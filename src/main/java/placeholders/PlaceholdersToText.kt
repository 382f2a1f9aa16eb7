package placeholders

import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentTextPlaceholder
import java.util.Locale

/**
 * The text of [placeholders] in the device's language, else in the default content language, else
 * the first one given; no placeholder gives an empty text.
 */
fun placeholdersToText(placeholders: List<ApiKustomContentTextPlaceholder>): String {
    val language = Locale.getDefault().language
    return (placeholders.firstOrNull { it.locale.equals(language, ignoreCase = true) }
        ?: placeholders.firstOrNull { it.locale == ContentLocale.default.backendValue }
        ?: placeholders.firstOrNull())?.content.orEmpty()
}
