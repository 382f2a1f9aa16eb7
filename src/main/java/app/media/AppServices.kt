package app.media

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.appsamurai.peltedor.util.notification.PeltedorNotificationReceiver
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.SettingsState
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import app.adapter.AsyncAdapterFactory
import app.api.ApiDefaults
import app.base.AppFetcher
import app.codec.SyncAdapterFactory
import app.di.Memoizer
import app.emoji.EmojiDataLoader
import app.emoji.callback.EmojiLoadCallback
import app.graph.AppGraph
import app.graph.RootFactory
import app.inject.ContextProvider
import lifecycle.JsonUtils
import app.loader.Converter
import app.loader.DataFetcher
import app.loader.LoaderRegistry
import app.loader.ModelLoader
import app.loader.ResourceFetcher
import app.logging.Logger2
import app.photos.ui.PhotoUploadUi
import app.pipeline.DefaultPolicy
import app.pipeline.RegistryFactory
import app.platform.DebugLog
import app.platform.PlatformUtil
import app.scheduling.SchedulerFactory
import app.scheduling.WorkerFactory
import app.settings.buildSettingsState
import app.shared.SharedInstances
import app.store.ComponentFactory
import app.store.ContextBinding
import app.store.ContextSingletonFactory
import app.text.StringUtils2
import app.threading.NamedThreadFactory
import app.tracks.TrackTypes
import runtime.dispatch.DispatchTask

/**
 * Which interface behaviour applies is chosen by kind; the no-arg constructor fixes kind 6 with no
 * context.
 */
class AppServices : OptionsSaveEvent, ModelLoader<Any, Any>, EmojiDataLoader, Converter<Any, Any> {
   val kind: Int
   var context: Context?

   constructor() {
      kind = 6
      context = null
   }

   /**
    * Keeps the context exactly as passed, without switching to the application context.
    */
   constructor(context: Context, i: Int, unused: Boolean) {
      kind = i
      this.context = context
   }

   constructor(context: Context, kind: Int) {
      this.kind = kind

      val resolved: Context?
      when (kind) {
         4 -> resolved = context.applicationContext
         5 -> resolved = context
         else -> resolved = context.applicationContext
      }

      this.context = resolved
   }

   /**
    * Kinds 1 and 8 build AppFetcher in modes 0 and 2. Kind 7 uses this object as the loader. Any
    * other kind looks up the Int-to-AssetFileDescriptor loader from the registry.
    */
   override fun createFactory(registry: LoaderRegistry): DataFetcher<*> {
      when (kind) {
         1 -> return AppFetcher(
            context,
            0
         )
         7 -> {
            val fetcher = ResourceFetcher(context, this)
            return fetcher
         }
         8 -> return AppFetcher(
            context,
            2
         )
         else -> {
            val loader = registry.loaderFor(Int::class.javaObjectType, AssetFileDescriptor::class.java)
            val fetcher = ResourceFetcher(context, loader)
            return fetcher
         }
      }
   }

   override fun getDrawableClass(): Class<*> {
      return Drawable::class.java
   }

   override fun initializeEmoji(callback: EmojiLoadCallback) {
      val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
      // No core threads and at most one worker, so queued tasks run one at a time. The deque is
      // unbounded, so execute never rejects for lack of space.
      val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
      // Lets the single thread exit after 15 seconds idle, so nothing lingers once loading ends.
      executor.allowCoreThreadTimeOut(true)
      executor.execute(
         DispatchTask(
            this,
            callback,
            executor,
            9
         )
      )
   }

   override fun loadDrawable(resources: Resources, i: Int, theme: Resources.Theme?): Any {
      val context = this.context
      return PhotoUploadUi.loadDrawableCompat(context, context, i, theme)
   }

   override fun releaseDrawable(o: Any) {
      (o as Drawable?) ?: null
   }

   fun buildCountdownIntent(requestCode: String): PendingIntent? {
      val context = this.context
      val intent = Intent(context, PeltedorNotificationReceiver::class.java)
      // Throws if context is null. Setting the package limits the broadcast to this app.
      intent.setPackage(context!!.packageName)
      intent.action = "com.appsamurai.peltedor.ACTION_COUNTDOWN_NOTIFICATION"
      // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this only looks one
      // up. A requestCode that is not an integer throws NumberFormatException.
      return PendingIntent.getBroadcast(
         context,
         requestCode.toInt(),
         intent,
         PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
      )
   }

   fun createGraph(): AppGraph {
      // Every factory below needs the context, so a null context fails here before any wiring.
      val context: Context = this.context
         ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
      val graph = AppGraph()
      graph.rootProvider = Memoizer.of(RootFactory.INSTANCE)
      val contextFactory = ContextProvider(context, 2)
      graph.contextFactory = contextFactory
      val registryBinding = ContextBinding(contextFactory)
      graph.registryProvider = Memoizer.of(RegistryFactory(contextFactory, registryBinding, 1))
      val bindingFactory = graph.contextFactory
      graph.contextBinding = ContextBinding(bindingFactory as Provider<*>)
      val singleton = Memoizer.of(ContextSingletonFactory(bindingFactory, 0))
      graph.contextSingleton = singleton
      val contextBinding = graph.contextBinding
      // storeProvider is built before the scheduler and worker because both take it as a
      // dependency.
      val storeProvider = Memoizer.of(ComponentFactory(contextBinding, singleton))
      graph.storeProvider = storeProvider
      val policy = DefaultPolicy()
      val schedulerContext = graph.contextFactory
      val scheduler = SchedulerFactory(schedulerContext, storeProvider, policy)
      val rootProvider = graph.rootProvider
      val registryProvider = graph.registryProvider
      val runtimeFactory = ComponentFactory(rootProvider, registryProvider, scheduler, storeProvider, storeProvider)
      val timeSource = SharedInstances.TIME_SOURCE
      val syncFactory = SharedInstances.SYNC_FACTORY
      val worker = WorkerFactory()
      worker.contextFactory = schedulerContext
      worker.registryProvider = registryProvider
      worker.storeProvider = storeProvider
      worker.schedulerFactory = scheduler
      worker.rootProvider = rootProvider
      worker.guardProvider = storeProvider
      worker.timeSource = timeSource
      worker.syncFactory = syncFactory
      worker.metricsProvider = storeProvider
      val cleanupScheduler = SchedulerFactory(rootProvider, storeProvider, scheduler, storeProvider, 0)
      graph.runtimeProvider = Memoizer.of(ComponentFactory(runtimeFactory, worker, cleanupScheduler))
      return graph
   }

   fun deleteCachedFile(filePath: String) {
      val file = File(filePath)
      if (file.exists()) {
         val cacheDirPath = getVideoCacheDir().path
         // Only files directly inside the video cache directory are deleted; files in its
         // subdirectories are refused too.
         if (file.parent != cacheDirPath) {
            Logger2.error("VideoCacheUseCase", "Can't delete file " + filePath + " as it is not in cache", null)
            return
         }

         // If immediate deletion fails, removal is deferred until the JVM exits.
         if (!file.delete()) {
            file.deleteOnExit()
         }
      }
   }

   fun getVideoCacheDir(): File {
      val dir = File(this.context!!.cacheDir, "kustom_video_files")
      // A plain file holding the directory's name is removed and replaced. The result of mkdir is
      // not checked.
      if (dir.exists() && !dir.isDirectory()) {
         val deleted: Boolean = dir.delete()
         if (!deleted) {
            throw IllegalStateException("Can't access video directory in cache".toString())
         }

         dir.mkdir()
      } else if (!dir.exists()) {
         dir.mkdir()
      }

      return dir
   }

   fun getPrefs(): SharedPreferences {
      return this.context!!.getSharedPreferences("api.v2.state", 0)
   }

   fun loadSettings(): SettingsState {
      // The value is unused; reading it initializes ApiDefaults.
      ApiDefaults.ENTRIES
      // Built before the try so a missing value, a blank value or a parse failure all return the
      // same default.
      val fallback: SettingsState = buildSettingsState()

      try {
         val json: String? = this.getPrefs().getString("api.v2.settings", null)
         if (json != null && !StringUtils2.isBlank(json)) {
            return JsonUtils.fromJson(SettingsState::class.java, json) as SettingsState
         }
         return fallback
      } catch (e: Exception) {
         Logger2.error("PrefApiStateStore", "retrieveState() - Error while deserializing state", e)
         return fallback
      }
   }

   fun saveSession(state: SessionState?) {
      val editor: SharedPreferences.Editor = this.getPrefs().edit()
      // A null state removes the stored session instead of writing a null value.
      if (state == null) {
         editor.remove("api.v2.session")
      } else {
         editor.putString("api.v2.session", JsonUtils.toJson2(state))
      }

      // apply commits asynchronously, so a read right after sees the in-memory value, not
      // necessarily the disk.
      editor.apply()
   }

   @Throws(IOException::class)
   override fun createMediaCodecAdapter(config: GoogleAuthApi): OverlayController {
      val sdkLevel: Int = PlatformUtil.SDK_LEVEL
      var useAsync = sdkLevel >= 23
      // A null context also forces the synchronous adapter below API 31.
      if (useAsync && sdkLevel < 31) {
         val context = this.context
         // Below API 31 the asynchronous adapter is only used on Amazon TV devices from API 28.
         if (context == null || sdkLevel < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
            useAsync = false
         }
      }

      if (useAsync) {
         val trackType = TrackTypes.trackTypeOf(config.descriptor.typeName)
         DebugLog.d(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.trackTypeName(trackType)
         )
         val factory = AsyncAdapterFactory(trackType)
         factory.enabled = true
         return factory.createMediaCodecAdapter(config)
      }

      // Used below API 23, and on API 23–30 devices without the TV feature.
      return SyncAdapterFactory(1).createMediaCodecAdapter(config)
   }
}
