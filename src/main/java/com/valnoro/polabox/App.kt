/*
 * Sets up the process-wide state of the application when Android creates it. Services come from
 * AppLazyInitializer by index, so each is built on its first read and then shared; only the
 * customization interactor can be replaced. onCreate runs in a fixed order. First come dependency
 * injection and the static resource holders, then the device class, and then the server
 * environment and feature flags from the advanced_settings preferences. The support, payment, push
 * and tracking SDKs that read those flags follow, then the stored API settings and session, and
 * last the network watch and a background article sync.
 */
package com.valnoro.polabox

import app.resources.AppResources
import kotlinx.coroutines.Dispatchers
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.multidex.MultiDex
import app.session.ApiStateManager
import app.di.AppServiceProvider as AppLazyInitializer
import app.di.ArticleSyncCoroutine
import app.di.DefaultServiceFactory
import app.di.LegacyArticleDatabase
import app.article.cache.ArticleStore
import app.article2.ArticleManager
import app.chatbot.ChatBotRepository
import app.custo.launch.KustomizationInteractor
import app.custo.launch.TemplateRepositoryImpl
import article.customization.ArticleLoader
import auth.AuthManager
import auth.AuthProvider
import app.ui.compose4.buildSettingsState
import app.ui.compose4.currentLanguage
import com.adyen.threeds2.parameters.ChallengeParameters
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.lanbedor.api.v2.stateful.SessionState
import com.processout.sdk.api.ProcessOutApi
import com.processout.sdk.api.ProcessOutApiConfiguration
import components.Companion2
import editor.editorModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.resources9.AppPreferences
import app.resources9.ServerEnvironment
import contracts.AppContract
import rm.Capability
import errors.AppErrorHandler
import com.google.firebase.FirebaseApp
import host.ApplicationHost
import app.util3.CropUtils
import io.branch.referral.Branch
import lifecycle.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logdispatch.LoggerRegistry
import app.logging.AndroidLogger
import logging.Logger2
import connectivity.ConnectivityListener
import connectivity.NetworkMonitor
import app.resources4.ProcessOutHelper
import app.resources4.StringIds
import providers.ArticleStoreProvider
import app.media.AppServices
import app.toast.ToastPresenter
import app.analytics3.BatchPushInterceptor
import app.analytics3.BatchTracker
import app.analytics3.FacebookTracker
import app.analytics3.FirebaseBranchTracker
import androidx.work.Configuration
import com.lanbedor.customerdataplatform.CdpTracker
import analytics2.TrackerRegistry
import u3.Capabilities
import app.util.AppUtils
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Acts as the Application object and also hands its services to the rest of the app through the
 * interfaces it implements, including WorkManager's configuration.
 */
class App : Application(), ArticleStoreProvider, ApplicationHost, Companion2, AppContract, Configuration.Provider {

    /**
     * Each service is built by AppLazyInitializer with its own index and cast to the expected
     * type, so a wrong index surfaces as a ClassCastException on first read, not at startup.
     */
    override val appComponent: ArticleStore by lazy { AppLazyInitializer(this, 1).invoke() as ArticleStore }
    val loggingHelper by lazy { AppLazyInitializer(this, 8).invoke() }
    override val authManager: AuthManager by lazy { AppLazyInitializer(this, 2).invoke() as AuthManager }

    val sessionManager by lazy { AppLazyInitializer(this, 7).invoke() as LegacyArticleDatabase }
    val imageLoader by lazy { AppLazyInitializer(this, 3).invoke() }
    override val productRepository by lazy { AppLazyInitializer(this, 0).invoke() as ArticleManager }

    override val templateRepository by lazy { AppLazyInitializer(this, 9).invoke() as TemplateRepositoryImpl }
    /**
     * Unlike its neighbours this is the Lazy holder itself, not a delegate, so callers read
     * paymentGateway.value to build or get the loader.
     */
    val paymentGateway = lazy { AppLazyInitializer(this, 6).invoke() as ArticleLoader }
    /** The interactor of the customization under way: its launch data is taken once, so each customization gets a new one. */
    private var customization = lazy { AppLazyInitializer(this, 5).invoke() as KustomizationInteractor }
    /**
     * Reading this builds an interactor on first use if newCustomization has not run yet, then
     * keeps returning that same one.
     */
    override val fallbackSource: KustomizationInteractor get() = customization.value
    /**
     * Builds a fresh interactor and swaps the holder for an already initialized one, so
     * fallbackSource returns this instance until the next call.
     */
    override fun newCustomization(): KustomizationInteractor = (AppLazyInitializer(this, 5).invoke() as KustomizationInteractor).also { customization = lazyOf(it) }
    override val pushNotifier by lazy { AppLazyInitializer(this, 4).invoke() as ChatBotRepository }
    val defaultConfig by lazy { DefaultServiceFactory.invoke() }

    /**
     * MultiDex is installed right after the base context is attached and before onCreate, so
     * classes in secondary dex files can load during start-up.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The editors' screens get the interactor and the photo editor from Koin. Stopping first
        // lets a new App in the same process start it again.
        stopKoin()
        startKoin { androidContext(this@App); modules(editorModule) }
        // Static holders get the resources, a reusable toast and the auth manager; reading
        // authManager here builds it now rather than on demand.
        CropUtils.resources = this.resources
        AppResources.resources = this.resources
        ToastPresenter.toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        AuthProvider.authManager = authManager
        val density = this.resources.displayMetrics.densityDpi
        // The ranges overlap at 240 and 320 and when takes the first match, so 240 maps to LOW,
        // 320 to MEDIUM and 480 to HIGH; only a negative density reaches the exception.
        Capabilities.capabilities = when (density) {
            in 0..240 -> Capability.LOW
            in 240..320 -> Capability.MEDIUM
            in 320..Int.MAX_VALUE -> Capability.HIGH
            else -> throw IllegalArgumentException("Invalid densityDpi: $density")
        }
        // Total RAM in bytes; any failure is logged and turns into 0.
        val totalMem = try {
            val memoryInfo = ActivityManager.MemoryInfo()
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            memoryInfo.totalMem
        } catch (e: Exception) {
            Logger2.error("Device", "Error while getting device memory.", e)
            0L
        }
        if (totalMem > 0) {
            val ram = totalMem.toDouble()
            when {
                ram > 1000_000_000 -> String.format("%.1f GB", ram / 1000_000_000)
                else -> String.format("%.1f MB", ram / 1000_000)
            }
        }
        // This file holds the environment host and the feature flags read below.
        AppPreferences.pref = getSharedPreferences("advanced_settings", Context.MODE_PRIVATE)
        // The configured host must match one of the known environments
        val environment = ServerEnvironment.ALL.first {
            it.host == (AppPreferences.pref.getString("config.lanbedor_host", "www.printshop.example") ?: "www.printshop.example")
        }
        AppPreferences.environment = environment
        // Only PROD uses the production API; every other environment goes to staging.
        AppPreferences.baseUrl = when (environment) {
            ServerEnvironment.PROD -> "https://api.printshop.example"
            else -> "https://api-staging.printshop.example"
        }
        // Missing keys fall back to the defaults given here: trackers, ProcessOut and storyly are
        // on, the preview and debug options off.
        AppPreferences.run {
            kustomVersionPreview = pref.getBoolean("config.kustom_version_preview", false)
            kustomNewBookUx = pref.getBoolean("config.kustom_new_book_ux", false)
            fotomProviderVisible = pref.getBoolean("config.fotom_provider_visible", false)
            debugProductStarter = pref.getBoolean("config.debug_product_starter", false)
            trackerAmplitude = pref.getBoolean("config.tracker.amplitude", true)
            trackerBranch = pref.getBoolean("config.tracker.branch", true)
            trackerBatch = pref.getBoolean("config.tracker.batch", true)
            paymentProcessOut = pref.getBoolean("config.payment.processout", true)
            storyly = pref.getBoolean("config.storyly", true)
        }
        val logger = AndroidLogger(3)
        // The registry is created once per process, and each onCreate then adds an AndroidLogger
        // to its list.
        if (LoggerRegistry.instance == null) {
            LoggerRegistry.instance = LoggerRegistry()
        }
        LoggerRegistry.instance?.let { it.loggers.add(logger) }
        // Zendesk is initialised with the endpoint and ids from string resources before Support is
        // set up on the same instance, and the user is given an anonymous identity.
        Zendesk.INSTANCE.run {
            init(applicationContext, applicationContext.getString(R.string.zendesk_endpoint), applicationContext.getString(R.string.zendesk_app_id), applicationContext.getString(R.string.zendesk_client_id))
            Support.INSTANCE.init(this)
            setIdentity(AnonymousIdentity.Builder().build())
        }
        ProcessOutHelper.config.apply {
            // The paymentProcessOut flag picks the release or debug key, and configure runs before
            // processOut is used on the next line.
            ProcessOutApi.configure(ProcessOutApiConfiguration(this@App, getString(if (AppPreferences.paymentProcessOut) StringIds.process_out_release_key else StringIds.process_out_debug_key)))
            processOut.setThreeDSRequestorAppURL(ChallengeParameters.getEmbeddedRequestorAppURL(applicationContext))
        }
        FirebaseApp.initializeApp(this)
        getString(R.string.app_name)
        CropUtils.getAppVersion(this)
        TrackerRegistry.errorHandler = AppErrorHandler(this@App)

        ApiStateManager.session?.user?.let { com.bumptech.glide.ColorTone.applyUserAnalytics(it) }
        val appsflyer = FirebaseBranchTracker(this@App, 1)
        // The trackerBatch flag chooses the release or debug key, and the config is set before the
        // lifecycle helper and push settings below.
        Batch.setConfig(Config(getString(if (AppPreferences.trackerBatch) R.string.batch_release_key else R.string.batch_debug_key)))
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        val iconColor = ContextCompat.getColor(this@App, R.color.blue48)
        Batch.Push.setSmallIconResourceId(R.drawable.ic_lanbedor_notif_logo)
        Batch.Push.setNotificationsColor(iconColor)
        Batch.Push.setNotificationInterceptor(BatchPushInterceptor())
        Batch.Messaging.setDoNotDisturbEnabled(true)
        // A font that fails to load becomes null and is still passed to the typeface override.
        val regular = try { ResourcesCompat.getFont(this@App, R.font.ttf_poppins_regular) } catch (e: Exception) { null }
        val bold = try { ResourcesCompat.getFont(this@App, R.font.poppins_bold) } catch (e: Exception) { null }
        Batch.Messaging.setTypefaceOverride(regular, bold)
        val batch = BatchTracker("batch", 0)
        // Turning the Branch flag off puts Branch in test mode before its instance is created.
        if (!AppPreferences.trackerBranch) {
            Branch.enableTestMode()
        }
        Branch.getAutoInstance(this@App)
        // The six trackers are stored by key, so if two share a key the later one in this array
        // replaces the earlier.
        for (it in arrayOf(appsflyer, batch, FirebaseBranchTracker(this@App, 0), FacebookTracker(this@App), BatchTracker("firebase_crashlytics", 1), CdpTracker(this@App))) {
            TrackerRegistry.listeners[it.key] = it
        }
        // The store and response callback are set before the settings and session are read through
        // ApiStateManager below.
        val store = AppServices(this@App, 4)
        val respMonitor = AppUtils(28)
        ApiStateManager.store = store
        ApiStateManager.callback = respMonitor
        val language = currentLanguage()
        // Stored state is kept only when its language equals the current one; a change of language
        // means starting with freshly built settings and no session.
        if (language == ApiStateManager.store.loadSettings().lang) {
            ApiStateManager.updateSettings(ApiStateManager.store.loadSettings())
            // Restore the persisted session, if any
            val session: SessionState? = try {
                // The session is kept as JSON under api.v2.session; a missing or blank value gives
                // null, and a parse error is logged and also gives null, so updateSession runs in
                // every case.
                val json = ApiStateManager.store.getPrefs().getString("api.v2.session", null)
                if (!json.isNullOrBlank()) {
                    JsonUtils.fromJson(SessionState::class.java, json)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.error("PrefApiStateStore", "retrieveSession() - Error while deserializing session", e)
                null
            }
            ApiStateManager.updateSession(session)
        } else {
            // On a language change the in-memory state is dropped and every key in the store's
            // preferences is cleared, the saved session included, before default settings are
            // built.
            ApiStateManager.settings = null
            ApiStateManager.session = null
            val editor = ApiStateManager.store.getPrefs().edit()
            editor.clear()
            editor.apply()
            ApiStateManager.updateSettings(buildSettingsState())
        }
        // Trackers hold their events while offline: the connection state is handed to them.
        val networkMonitor = NetworkMonitor(this@App, object : ConnectivityListener {
            override fun onNetworkAvailable() = TrackerRegistry.setDebugMode(true)
            override fun onNetworkLost() = TrackerRegistry.setDebugMode(false)
        })
        // The current connection state is pushed once before the callback is registered, so
        // trackers have a state even if no change event arrives.
        TrackerRegistry.setDebugMode(networkMonitor.isConnected)
        networkMonitor.connectivityManager.registerNetworkCallback(networkMonitor.networkRequest, networkMonitor.callback)
        // The article sync runs on applicationScope, which uses Dispatchers.Default and so keeps
        // it off the main thread.
        applicationScope.launch { ArticleSyncCoroutine(this@App).invokeSuspend() }
    }

    /**
     * This initializer runs when App is constructed, so the scope exists by the time onCreate
     * launches into it even though it is declared after it.
     */
    override val applicationScope = CoroutineScope(Dispatchers.Default)

    /** WorkManager starts on its first use (the customer-data uploads) with its default settings. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}
