package app.resources9

import android.content.SharedPreferences

/**
 * The settings of the internal config screen (preferences file "advanced_settings"). App.onCreate
 * sets pref, environment, baseUrl and the flags; the lazy values read the stored choice, with the
 * remote config as default, once per process (the config screen restarts the app to apply them).
 */
object AppPreferences {
    lateinit var pref: SharedPreferences

    var environment: ServerEnvironment = ServerEnvironment.PROD
        set(value) {
            field = value
            current.value = value.host
        }
    var baseUrl: String = "https://api.printshop.example"

    var kustomVersionPreview = false
    var kustomNewBookUx = false
    var fotomProviderVisible = false
    var debugProductStarter = false
    var trackerAmplitude = true
    var trackerBranch = true
    var trackerBatch = true
    var paymentProcessOut = true
    var storyly = true

    /** The host of [environment], for Java readers (AppPreferences.current.value). */
    @JvmField
    val current = CurrentHost()

    class CurrentHost {
        @JvmField
        var value: String = ServerEnvironment.PROD.host
    }

    /** The stories SDK uses its release key only with "config.storyly" on production. */
    val isProduction get() = storyly

    /** Kustom preview features: the drag-and-drop photo placeholder. */
    val concatDnd get() = kustomVersionPreview

    /** The new book UX edits double pages in place. */
    val justEditionEnabled get() = kustomNewBookUx
    val doublePageEnabled get() = kustomNewBookUx

    /** The photo cloud (Fotom) tab of the gallery. */
    val isPhotoGalleryEnabled get() = fotomProviderVisible

    val fotomBaseUrl: String
        get() = if (environment == ServerEnvironment.PROD) "https://fotom.printshop.example" else "https://fotom-staging.printshop.example"

    val instance: Lazy<HomeTabOption> = lazy { SettingsValueFunction.HOME_TAB() as HomeTabOption }
    val useStatePersistence: Lazy<Boolean> = lazy { SettingsValueFunction.USE_STATE_PERSISTENCE() as Boolean }
    private val mergeTabs: Lazy<ExperimentVariant> = lazy { SettingsValueFunction.MERGE_TABS() as ExperimentVariant }

    /** The home/catalog tabs experiment ("config.merge_home_and_catalog_tabs"). */
    fun variant(): ExperimentVariant = mergeTabs.value
    fun getVariant(): ExperimentVariant = variant()
    fun experimentVariant(): ExperimentVariant = variant()
}
