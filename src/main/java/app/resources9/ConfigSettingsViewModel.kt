/*
 * Builds the ordered rows of a configuration screen: section tags, text labels, blank entries,
 * choice rows, toggles and a closing app-version row. Choice rows compute their preselected index
 * by looking up a stored preference string among a list of keys. Toggles instead take their
 * starting state from AppPreferences, not from pref. The whole list is computed once, during
 * construction, and published through a MutableStateFlow, so observers see it and holders of the
 * flow can replace it.
 */
package app.resources9

import app.ui.util.UiUtils

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import app.util4.EmptyValue
import app.util4.TagValue
import app.util4.TextValue
import app.util4.ChoiceValue
import app.util4.ToggleValue
import app.util4.AppVersionValue
import app.util4.SettingValue

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Within this class, pref is read only while settings is being built; appVersion feeds only the
 * final AppVersionValue row.
 */
class ConfigSettingsViewModel(
    val pref: SharedPreferences,
    val appVersion: String,
) : ViewModel() {
    /**
     * The list order is the display order, with EmptyValue.INSTANCE entries between groups. For
     * the environment choice, an unset key falls back to AppPreferences.environment.key, and the
     * trailing elvis covers a null return from getString. Every selectedIndex comes from indexOf,
     * so a stored string missing from the key list gives -1. For example, stored "version_d"
     * against ["default", "version_b", "version_c"] gives -1, and "version_b" gives 1.
     */
    val settings: MutableStateFlow<List<SettingValue>>
            = MutableStateFlow(
        listOf(
            TagValue("Environnement"),
            ChoiceValue(
                key = "config.lanbedor_host",
                title = "Choix de l'environnement app",
                values = ServerEnvironment.values().map(ServerEnvironment::key),
                selectedIndex = ServerEnvironment.values().map(ServerEnvironment::key)
                    .indexOf(
                        pref.getString("config.lanbedor_host", AppPreferences.environment.key)
                            ?: AppPreferences.environment.key
                    ),
            ),
            ToggleValue(
                key = "config.tracker.amplitude",
                title = "Amplitude",
                initialState = AppPreferences.trackerAmplitude,
                offStateDescription = "staging",
                onStateDescription = "production",
            ),
            ToggleValue(
                key = "config.tracker.branch",
                title = "Branch",
                initialState = AppPreferences.trackerBranch,
                offStateDescription = "staging",
                onStateDescription = "production",
            ),
            ToggleValue(
                key = "config.tracker.batch",
                title = "Batch",
                initialState = AppPreferences.trackerBatch,
                offStateDescription = "staging",
                onStateDescription = "production",
            ),
            ToggleValue(
                key = "config.payment.processout",
                title = "ProcessOut",
                initialState = AppPreferences.paymentProcessOut,
                offStateDescription = "staging",
                onStateDescription = "production",
            ),
            ToggleValue(
                key = "config.storyly",
                title = "Storyly",
                initialState = AppPreferences.storyly,
                offStateDescription = "staging",
                onStateDescription = "production",
            ),
            EmptyValue.INSTANCE,
            TagValue("En développement"),
            TextValue("Madmen"),
            ChoiceValue(
                key = "config.merge_home_and_catalog_tabs",
                title = "Fusionner la home et le catalogue",
                values = listOf("default", "version_b", "version_c"),
                selectedIndex = listOf("default", "version_b", "version_c")
                    .indexOf(pref.getString("config.merge_home_and_catalog_tabs", "default") ?: "default")
            ),
            EmptyValue.INSTANCE,
            ChoiceValue(
                key = "config.show_catalog_in_home",
                title = "Choix de la home",
                values = HomeTabOption.values().map(HomeTabOption::key),
                selectedIndex = run {
                    // The keys must be listed in the same order as the values argument above, or
                    // the computed index would point at the wrong entry.
                    val keys = HomeTabOption.values().map(HomeTabOption::key)
                    // The remote homeUrl yields "home" both when it is empty and when the lookup
                    // throws. This is the same default SettingsValueFunction kind 0 computes.
                    val defaultUrl = try {
                        UiUtils.getDefaultInstance()
                            .getString("homeUrl")
                            .takeIf { it.isNotEmpty() } ?: "home"
                    } catch (e: Exception) {
                        "home"
                    }
                    // An unset preference selects the remote default, so homeUrl "" leads to
                    // looking up "home" among the keys.
                    keys.indexOf(pref.getString("config.show_catalog_in_home", defaultUrl) ?: defaultUrl)
                }
            ),
            EmptyValue.INSTANCE,
            TextValue("Evolution"),
            ToggleValue(
                key = "config.kustom_version_preview",
                title = "Kustom preview version",
                offStateDescription = "Preview version désactivée",
                onStateDescription = "Preview version activée",
                initialState = AppPreferences.kustomVersionPreview,
            ),
            ToggleValue(
                key = "config.kustom_new_book_ux",
                title = "Kustom new book UX",
                offStateDescription = "Nouvelle UX désactivée",
                onStateDescription = "Nouvelle UX activée",
                initialState = AppPreferences.kustomNewBookUx,
            ),
            ToggleValue(
                key = "config.fotom_provider_visible",
                title = "Affiche le provider Fotom dans la galerie",
                offStateDescription = "Le provider Fotom est masqué",
                onStateDescription = "Le provider Fotom est affiché",
                initialState = AppPreferences.fotomProviderVisible,
            ),
            EmptyValue.INSTANCE,
            TextValue("Replay"),
            EmptyValue.INSTANCE,
            TagValue("App / Device"),
            ChoiceValue(
                key = "config.theme",
                title = "Choix du theme",
                values = ThemeOption.values().map(ThemeOption::key),
                selectedIndex = run {
                    // The index is taken against ThemeOption keys in enum order, matching the
                    // values list built just above.
                    val keys = ThemeOption.values().map(ThemeOption::key)
                    // This lookup has no try around it, so an exception from UiUtils escapes the
                    // view model constructor. An empty string becomes null, which sends an unset
                    // key to the fallback below.
                    val defaultTheme = UiUtils.getDefaultInstance().getString("androidAppTheme")
                        .takeIf { it != "" }
                    // With nothing stored and a null default, ThemeOption.DEFAULT is preselected,
                    // as the app itself uses it.
                    keys.indexOf(pref.getString("config.theme", defaultTheme) ?: defaultTheme ?: ThemeOption.DEFAULT.key)
                }
            ),
            ToggleValue(
                key = "config.upload.use_state_persistence",
                title = "Utiliser la persistance de l'état de l'upload",
                offStateDescription = "Pas de persistance",
                onStateDescription = "Persistance activée",
                initialState = AppPreferences.useStatePersistence.value,
            ),
            ToggleValue(
                key = "config.debug_product_starter",
                title = "Ajouter un produit par son tag",
                offStateDescription = "Vue non disponible",
                onStateDescription = "Vue disponible",
                initialState = AppPreferences.debugProductStarter,
            ),
            EmptyValue.INSTANCE,
            AppVersionValue(appVersion),
        )
    )
}
