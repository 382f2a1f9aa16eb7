/*
 * Holds an optional Context and an integer kind; only createFactory, and the context-taking
 * constructor, branch on kind. The other methods use the stored context to resolve drawables, look
 * up a pending broadcast, manage a video cache directory, read and write JSON state in shared
 * preferences, and choose a MediaCodec adapter. Methods that dereference context with !! throw
 * NullPointerException when context is null, which is how the no-argument constructor leaves it.
 */
package app.media

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.appsamurai.storyly.util.notification.StorylyNotificationReceiver
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.SettingsState
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import lifecycle.JsonUtils
import app.logging.Logger2
import app.ui.compose4.buildSettingsState
import androidx.emoji2.text.EmojiCompat
import app.threading.NamedThreadFactory
import runtime.dispatch.DispatchTask

class AppServices {
   /**
    * Fixed at construction; it is read only by createFactory and by the constructor that picks
    * which context to keep.
    */
   val kind: Int
   /**
    * Mutable and nullable. createMediaCodecAdapter tolerates null, but every method using
    * context!! does not.
    */
   var context: Context?

   constructor() {
      // Kind 6 has no case of its own, so createFactory sends it to the default asset-descriptor
      // branch.
      kind = 6
      context = null
   }

   /**
    * Stores the given context as is, with no conversion to the application context; the Boolean is
    * not read.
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
    * Kinds 1 and 8 build the media store loaders (file, video thumbnail). Kind 7 opens drawables
    * by resource id. Any other kind wraps the Int-to-AssetFileDescriptor loader from the registry
    * for resource URIs. (Glide's own model loader factories.)
    */
   fun createFactory(registry: MultiModelLoaderFactory): ModelLoader<*, *> {
      when (kind) {
         1 -> return MediaStoreFileLoader.Factory(
            context!!
         ).build(registry)
         7 -> {
            return DirectResourceLoader.drawableFactory(context!!).build(registry)
         }
         8 -> return MediaStoreVideoThumbLoader.Factory(
            context!!
         ).build(registry)
         else -> {
            return ResourceUriLoader.newAssetFileDescriptorFactory(context!!).build(registry)
         }
      }
   }

   fun getDrawableClass(): Class<*> {
      return Drawable::class.java
   }

   /**
    * Each call builds a new pool with at most one worker and an unbounded queue. With core size 0
    * and core timeout allowed, the worker thread ends after 15 idle seconds, so the pool holds no
    * thread once loading is done.
    */
   fun initializeEmoji(callback: EmojiCompat.MetadataRepoLoaderCallback) {
      val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
      val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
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

   /**
    * Resolves resource id i through the stored context and applies theme when it is non-null.
    */
   fun loadDrawable(resources: Resources, i: Int, theme: Resources.Theme?): Any {
      val context = this.context
      return DrawableDecoderCompat.getDrawable(context!!, i, theme)
   }

   fun releaseDrawable(o: Any) {
      (o as Drawable?) ?: null
   }

   /**
    * With FLAG_NO_CREATE this returns null unless a matching broadcast already exists, so it finds
    * a pending countdown rather than creating one. requestCode must parse as an Int: "42" gives
    * request code 42, while "abc" throws NumberFormatException.
    */
   fun buildCountdownIntent(requestCode: String): PendingIntent? {
      val context = this.context
      val intent = Intent(context, StorylyNotificationReceiver::class.java)
      intent.setPackage(context!!.packageName)
      intent.action = "com.appsamurai.storyly.ACTION_COUNTDOWN_NOTIFICATION"
      return PendingIntent.getBroadcast(
         context,
         requestCode.toInt(),
         intent,
         PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
      )
   }

   /**
    * A missing file is a no-op. The parent path string must equal the cache directory path
    * exactly, so a file in a subfolder of the cache is refused and logged. When an immediate
    * delete fails, deletion is scheduled for JVM exit.
    */
   fun deleteCachedFile(filePath: String) {
      val file = File(filePath)
      if (file.exists()) {
         val cacheDirPath = getVideoCacheDir().path
         if (file.parent != cacheDirPath) {
            Logger2.error("VideoCacheUseCase", "Can't delete file " + filePath + " as it is not in cache", null)
            return
         }

         if (!file.delete()) {
            file.deleteOnExit()
         }
      }
   }

   /**
    * Creates the folder if needed. A plain file with the same name is deleted first, and if that
    * delete fails, IllegalStateException is thrown.
    */
   fun getVideoCacheDir(): File {
      val dir = File(this.context!!.cacheDir, "kustom_video_files")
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
      // Mode 0 is Context.MODE_PRIVATE; settings and session live under different keys of this one
      // file.
      return this.context!!.getSharedPreferences("api.v2.state", 0)
   }

   fun loadSettings(): SettingsState {
      // The default is built before the read, so a missing, blank or unreadable value and any
      // exception all return the same fallback.
      val fallback: SettingsState = buildSettingsState()

      try {
         val json: String? = this.getPrefs().getString("api.v2.settings", null)
         if (json != null && !json.isBlank()) {
            return JsonUtils.fromJson(SettingsState::class.java, json) as SettingsState
         }
         return fallback
      } catch (e: Exception) {
         Logger2.error("PrefApiStateStore", "retrieveState() - Error while deserializing state", e)
         return fallback
      }
   }

   /**
    * A null state removes the stored session. apply() writes in the background, so a read made
    * right after may see the old file contents.
    */
   fun saveSession(state: SessionState?) {
      val editor: SharedPreferences.Editor = this.getPrefs().edit()
      if (state == null) {
         editor.remove("api.v2.session")
      } else {
         editor.putString("api.v2.session", JsonUtils.toJson(state))
      }

      editor.apply()
   }

   @Throws(IOException::class)
   fun createMediaCodecAdapter(config: MediaCodecAdapter.Configuration): MediaCodecAdapter {
      // Below API 23 the synchronous adapter is used; from 31 the asynchronous one is used. For
      // example, API 29 without the tv_screen feature, or with a null context, uses the
      // synchronous adapter, while API 33 always uses the asynchronous one.
      val sdkLevel: Int = Util.SDK_INT
      var useAsync = sdkLevel >= 23
      if (useAsync && sdkLevel < 31) {
         val context = this.context
         // Below API 31 the asynchronous adapter is only used on Amazon TV devices from API 28.
         if (context == null || sdkLevel < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
            useAsync = false
         }
      }

      if (useAsync) {
         val trackType = MimeTypes.getTrackType(config.format.sampleMimeType)
         Log.i(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType)
         )
         // The factory takes the context when there is one; forceEnableAsynchronous overrides the
         // factory's own choice of mode.
         val factory = (context?.let { DefaultMediaCodecAdapterFactory(it) } ?: DefaultMediaCodecAdapterFactory()).forceEnableAsynchronous()
         factory.experimentalSetAsyncCryptoFlagEnabled(true)
         return factory.createAdapter(config)
      }

      return SynchronousMediaCodecAdapter.Factory().createAdapter(config)
   }
}
