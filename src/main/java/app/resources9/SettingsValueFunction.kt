/*
 * Four shared instances each resolve one setting on every call, reading a preference key whose
 * default comes from UiUtils.getDefaultInstance(). Kinds 0 to 2 match the stored string to an
 * option key and fall back to that type's DEFAULT when nothing matches or an exception occurs. The
 * last kind returns a Boolean. Nothing is cached.
 */
package app.resources9

import app.ui.util.UiUtils

// Reads a configuration value from the preferences; the remote config value is the fallback default.
internal class SettingsValueFunction(private val kind: Int) : () -> Any?{
    /**
     * Any kind other than 0, 1 or 2 takes the Boolean branch.
     */
    companion object {
        val HOME_TAB = SettingsValueFunction(0)
        val MERGE_TABS = SettingsValueFunction(1)
        val THEME = SettingsValueFunction(2)
        val USE_STATE_PERSISTENCE = SettingsValueFunction(3)
    }

    override fun invoke(): Any? =
        when(kind) {
            0 ->
                try {
                    val defaultUrl = try {
                        UiUtils.getDefaultInstance()
                            .getString("homeUrl")
                            .takeIf { it.isNotEmpty() } ?: "home"
                    } catch (e: Exception) {
                        "home"
                    }

                    // With the key unset, an empty homeUrl gives "home".
                    val selected = AppPreferences.pref.getString("config.show_catalog_in_home", defaultUrl)
                    HomeTabOption.all.find { it.key == selected }
                        ?: HomeTabOption.DEFAULT
                } catch (e: Exception) {
                    HomeTabOption.DEFAULT
                }
            1 -> {
                // An empty variant string is kept here, so it matches no key unless some variant's
                // key is empty, and the result becomes ExperimentVariant.DEFAULT.
                val defaultVariant = try {
                    UiUtils.getDefaultInstance().getString("homeAndCatalogVersion")
                } catch (e: Exception) {
                    "default"
                }

                try {
                    val selected = AppPreferences.pref.getString("config.merge_home_and_catalog_tabs", defaultVariant)
                    ExperimentVariant.all.find { it.key == selected }
                        ?: ExperimentVariant.DEFAULT
                } catch (e: Exception) {
                    ExperimentVariant.DEFAULT
                }
            }
            2 ->
                try {
                    // An empty theme becomes null, so with the key unset selected is null and
                    // ThemeOption.DEFAULT is returned.
                    val defaultTheme = UiUtils.getDefaultInstance().getString("androidAppTheme")
                        .takeIf { it != "" }

                    val selected = AppPreferences.pref.getString("config.theme", defaultTheme)
                    ThemeOption.all.find { it.key == selected }
                        ?: ThemeOption.DEFAULT
                } catch (e: Exception) {
                    ThemeOption.DEFAULT
                }
            else -> {
                val defaultUseStatePersistence = try {
                    UiUtils.getDefaultInstance().getBoolean("useUploadStatePersistence")
                } catch (e: Exception) {
                    true
                }

                // The preference read is outside any try, so its exceptions reach the caller. With
                // the key unset, it returns the remote flag, or true when that lookup fails.
                AppPreferences.pref.getBoolean("config.upload.use_state_persistence", defaultUseStatePersistence)
            }
        }
}
