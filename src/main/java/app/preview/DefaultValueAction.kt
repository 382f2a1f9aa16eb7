/*
 * Supplies a fixed value to a one-argument callback when run as a no-argument function, with the
 * value chosen by the case index given at construction. Most cases pass a Boolean, an empty
 * string, a photo filter, a code type, a default coordinator or an empty finish result. Three
 * cases instead build a help address whose middle part is the current language from the stored
 * settings, and use default settings when none are stored.
 */
package app.preview

import app.calendar.event.FinishResult
import app.codes.CodeType
import app.languages.LanguageCatalog
import app.layout.Coordinator
import app.photos.PhotoFilter
import app.session.ApiStateManager
import app.settings.SettingsDefaults
import app.text2.StringConcat
import com.lanbedor.api.v2.stateful.SettingsState
import kotlin.jvm.internal.Lambda

// Shared Function0 implementation; [caseIndex] picks the value passed to [callback].
class DefaultValueAction(
    val caseIndex: Int,
    val callback: Function1<Any?, Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Calls the callback exactly once and then returns Unit. The callback's own return value is
     * discarded, so a caller only sees the callback's side effects.
     */
    override fun invoke(): Any {
        val unit = Unit
        val consumer = callback
        // For example, caseIndex 5 hands PhotoFilter.NOT_USED_PHOTOS to the callback, caseIndex 8
        // hands true, and caseIndex 9 hands false.
        when (caseIndex) {
            0 -> {
                consumer.invoke(false)
                return unit
            }
            1 -> {
                consumer.invoke("")
                return unit
            }
            2 -> {
                consumer.invoke(Coordinator.DEFAULT)
                return unit
            }
            3 -> {
                consumer.invoke(false)
                return unit
            }
            4 -> {
                consumer.invoke(PhotoFilter.ALL_PHOTOS)
                return unit
            }
            5 -> {
                consumer.invoke(PhotoFilter.NOT_USED_PHOTOS)
                return unit
            }
            6 -> {
                consumer.invoke(PhotoFilter.USED_PHOTOS)
                return unit
            }
            7 -> {
                consumer.invoke(false)
                return unit
            }
            8 -> {
                consumer.invoke(true)
                return unit
            }
            9 -> {
                consumer.invoke(false)
                return unit
            }
            10 -> {
                consumer.invoke(FinishResult(null, false, false))
                return unit
            }
            11 -> {
                consumer.invoke(true)
                return unit
            }
            12 -> {
                consumer.invoke(false)
                return unit
            }
            13 -> {
                consumer.invoke(CodeType.PromoCode)
                return unit
            }
            14 -> {
                // Stored settings may be absent, so default settings are used instead and the
                // language lookup below never works on null.
                var settings: SettingsState? = ApiStateManager.settings
                if (settings == null) {
                    LanguageCatalog.languages
                    settings = SettingsDefaults.fallback()
                }
                // The address is joined from a fixed prefix, the language code and an article
                // path. Cases 14, 16 and 18 differ only in that article path.
                consumer.invoke(StringConcat.of(
                    "https://support.example/hc/",
                    settings.getLang(),
                    "/articles/115012469887",
                ))
                return unit
            }
            15 -> {
                consumer.invoke(CodeType.GiftCard)
                return unit
            }
            16 -> {
                var settings: SettingsState? = ApiStateManager.settings
                if (settings == null) {
                    LanguageCatalog.languages
                    settings = SettingsDefaults.fallback()
                }
                consumer.invoke(StringConcat.of(
                    "https://support.example/hc/",
                    settings.getLang(),
                    "/articles/360006142597",
                ))
                return unit
            }
            17 -> {
                consumer.invoke(CodeType.ConsumptionCode)
                return unit
            }
            18 -> {
                var settings: SettingsState? = ApiStateManager.settings
                if (settings == null) {
                    LanguageCatalog.languages
                    settings = SettingsDefaults.fallback()
                }
                consumer.invoke(StringConcat.of(
                    "https://support.example/hc/",
                    settings.getLang(),
                    "/articles/19159003506193",
                ))
                return unit
            }
            else -> {
                // Any index outside 0 to 18, including a negative one, passes null to the
                // callback.
                consumer.invoke(null)
                return unit
            }
        }
    }
}
