/*
 * Packs many unrelated callback, cache and loader roles into one class. Each constructor picks a
 * numeric kind and fills the two untyped slots, target and delegate, with the objects that role
 * needs. Each method casts those slots to the types it expects, so calling a method on an instance
 * built for another role fails with a ClassCastException. The roles include Kotlin metadata
 * annotation loading, a strong bitmap cache that spills to a weak cache, disk-cache key hashing
 * with pooled digests, reference-counted write locks, DRM provisioning queueing, asset pack
 * session bookkeeping, and relaying media events to a MediaSourceList handler with translated
 * period ids. Among the methods, only toString and get() branch on kind; the rest depend on the
 * caller having used the matching constructor.
 */
package app.dispatch5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout

import assetpacks.AssetPackService
import assetpacks.ChunkState
import assetpacks.ContextProvider
import assetpacks.PackProcessingException
import assetpacks.PackProgress
import assetpacks.PackState
import assetpacks.PackStateUpdater
import assetpacks.PackStatus
import assetpacks.SessionRegistry
import assetpacks.SessionState
import assetpacks.SessionSupplier
import assetpacks.SliceState

import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol as BuiltInsProtocol

import com.bumptech.glide.load.Key as CacheKey

import cacheutil.HexChars
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.Preconditions

import coil.memory.MemoryCache.Key

import com.bumptech.glide.load.data.DataFetcher


import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class as ClassContainer

import androidx.media3.datasource.DefaultHttpDataSource

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSource.Factory as DataSourceFactory
import androidx.media3.datasource.DefaultDataSource

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer

import di.Provider

import digest.DigestHolderFactory

import diskcache.DigestHolder
import diskcache.WriteLock

import app.dispatch.DispatchRunnable as IndexedDispatch

import drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import drm.RequestTask

import engine.SourceGenerator


import com.bumptech.glide.util.pool.FactoryPools


import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind

import io.ktor.client.plugins.logging.Logger as FallbackLogger

import lockpool.WriteLockPool

import io.ktor.client.plugins.logging.Logger

import androidx.media3.common.util.HandlerWrapper as SystemHandlerWrapper

import memorycache.BoundedLruCache
import memorycache.CacheEntry
import coil.memory.MemoryCache.Value as CacheValue
import memorycache.StrongMemoryCache
import memorycache.WeakMemoryCache

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as AnnotationProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value as AnnotationValueProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor as ConstructorProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as EnumEntryProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as FunctionProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as PropertyProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as TypeParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ValueParameterProto

import com.bumptech.glide.load.model.ModelLoader

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses

import androidx.core.util.Pools

import picker.PermissionCallback
import picker.PermissionFragment
import picker.PermissionRequest
import picker.PermissionSnackbar
import picker.SettingsClickListener

import pickerres.PickerStrings

import playback.MediaSourceList

import player.DrmEventDispatch
import player.LoadDataDispatch
import player.LoadEventDispatch
import player.MediaSourceHolder

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite

import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol as AnnotationProtocol

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt as ProtoExtensions

import sessiontasks.SessionCallable

import runtime.dispatch.DispatchTask as ErrorDispatch
import source.LoadErrorDispatch
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener

import store.StoreBackend

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import types.TypeAttributeSets

import uiactions.DecorViewAction

import androidx.viewbinding.ViewBinding

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pool of reusable digest holders; computeHash borrows one per call and always returns it.
 */
private typealias ObjectPool = Pools.Pool<DigestHolder>

/**
 * Star-projected load data, so the identity checks in onLoadFailed and onDataReady work without
 * knowing the model type.
 */
private typealias LoadData = ModelLoader.LoadData<*>

class TaggedAdapter : AnnotationLoader, PermissionCallback, Provider, SessionSupplier, DataSourceFactory,
    StrongMemoryCache, MediaSourceEventListener, DrmSessionEventListener, DataFetcher.DataCallback<Any>, Logger,
    ViewBinding {

    // Selects which role this instance plays; set by the constructor used
    @JvmField
    val kind: Int

    // First role-specific slot. Its runtime type depends entirely on the constructor that ran, and
    // every method casts it without checking.
    @JvmField
    var target: Any? = null

    // Second role-specific slot, cast per role like target. enqueueRequest and notifyFinished also
    // reassign it, using it as the session currently being provisioned.
    @JvmField
    var delegate: Any? = null

    // Stores the three values as given, for roles whose slots are built by the caller.
    constructor(kind: Int, delegate: Any?, target: Any?) {
        this.kind = kind
        this.delegate = delegate
        this.target = target
    }

    // Same as the first constructor but with the parameter order swapped; the Boolean takes no
    // part in setting the fields.
    constructor(target: Any?, delegate: Any?, args: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    // Builds the view-binding role (kind 20); getRoot returns the container as the root.
    constructor(container: FrameLayout, progressBar: FrameLayout, emptyView: FrameLayout) {
        kind = 20
        target = container
        delegate = progressBar
    }

    // Records the thread that built the instance in delegate.
    constructor(target: Any?) {
        kind = 4
        this.target = target
        delegate = Thread.currentThread()
    }

    // Builds the annotation-loader role (kind 0). The protocol supplies which proto extensions
    // hold annotations, and the deserializer turns them into annotation objects.
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: BuiltInsProtocol) {
        kind = 0
        target = protocol
        delegate = AnnotationDeserializer(module, notFoundClasses)
    }

    // Looks up a declared method named "i" taking two Strings on the given class. Any failure,
    // missing method or security error alike, is swallowed so that construction never throws.
    constructor(loggerClass: Class<*>, fallback: FallbackLogger) {
        kind = 19
        target = fallback
        var method: Method? = null
        try {
            method = loggerClass.getDeclaredMethod("i", String::class.java, String::class.java)
        } catch (e: Throwable) {
            // stays null; log() then falls back to the given logger
        }
        delegate = method
    }

    // The map is wrapped with Collections.synchronizedMap, so single get or put calls on it are
    // serialized; compound sequences still need the caller to hold the map's lock.
    constructor(backend: StoreBackend) {
        kind = 16
        delegate = Collections.synchronizedMap(HashMap<Any?, Any?>())
        target = backend
    }

    // Builds the strong memory cache role (kind 12). Entries that do not fit the bounded LRU are
    // handed to weakCache by set.
    constructor(maxSize: Int, weakCache: WeakMemoryCache) {
        kind = 12
        target = weakCache
        delegate = BoundedLruCache(maxSize, this)
    }

    // Kind 17 keeps the context as given. Any other kind stores the application context plus an
    // HTTP data source factory, which createDataSource combines on every call.
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> target = context
            else -> {
                val extras = DefaultHttpDataSource.Factory()
                target = context.applicationContext
                delegate = extras
            }
        }
    }

    // Creates a zeroed encryption pattern alongside the crypto info it will be paired with.
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 11
        target = cryptoInfo
        delegate = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    // Copies two parallel lists into primitive arrays of the colors' length. positions must have
    // at least as many entries, and the elements must be Int and Float, or the loop throws.
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 15
        val size = colors.size
        target = IntArray(size)
        delegate = FloatArray(size)
        for (i in 0 until size) {
            (target as IntArray)[i] = colors[i] as Int
            (delegate as FloatArray)[i] = positions[i] as Float
        }
    }

    // Two-stop gradient: the colors at offsets 0 and 1.
    constructor(startColor: Int, endColor: Int) {
        kind = 15
        target = intArrayOf(startColor, endColor)
        delegate = floatArrayOf(0.0f, 1.0f)
    }

    // Three-stop gradient, with the middle color at offset 0.5.
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 15
        target = intArrayOf(startColor, centerColor, endColor)
        delegate = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    // Allocates the per-kind containers; any other kind leaves both slots null.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                target = ConcurrentHashMap<String, Int>()
                delegate = AtomicInteger(0)
            }

            10 -> {
                // 512 is only the initial capacity; the byte stream grows as the DataOutputStream
                // writes into it.
                val stream = ByteArrayOutputStream(512)
                target = stream
                delegate = DataOutputStream(stream)
            }

            13 -> {
                // Initial capacity 16, load factor 0.75 and a concurrency level of 10 for
                // concurrent writers.
                target = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
                delegate = ReferenceQueue<Any>()
            }

            22 -> {
                // Lock map used by releaseLock, which removes an entry once its count reaches zero
                // and returns it to the pool.
                target = HashMap<String, WriteLock>()
                delegate = WriteLockPool(1)
            }

            23 -> {
                // Memoizes digest strings per key for getOrComputeKey; the 1000 bound is measured
                // by the cache's own size rule.
                target = LruCache<CacheKey, String>(1000L)
                // Thread-safe pool holding at most 10 idle digest holders, created on demand by
                // DigestHolderFactory.
                delegate = FactoryPools.threadSafe(10, DigestHolderFactory())
            }

            24 -> {
                // Set of sessions waiting on provisioning; enqueueRequest adds to it and
                // notifyFinished empties it.
                target = HashSet<DrmSession>()
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * An empty list maps to the shared EMPTY set instead of building a new one. Non-empty
         * lists are cast unchecked, so every element must be a TypeAttribute.
         */
        @JvmStatic
        fun createAttributes(list: List<*>): TypeAttributes {
            return if (list.isEmpty()) TypeAttributeSets.EMPTY else TypeAttributeSets.create(list as List<TypeAttribute<*>>)
        }
    }

    // Does nothing while the fragment has no activity. Otherwise it shows the rationale snackbar
    // over the activity's content view, with an action that opens settings.
    fun showPermissionRationale() {
        (target as PermissionFragment).activity?.let { activity ->
            PermissionSnackbar.show(
                activity.findViewById<ViewGroup>(android.R.id.content),
                activity.getString(PickerStrings.belvedere_permissions_rationale),
                activity.getString(PickerStrings.belvedere_navigate_to_settings),
                SettingsClickListener(activity, 0)
            )
        }
    }

    // Logs through the reflected static method with the tag "Ktor Client" when one was found. If
    // the method is null, or the reflective call throws for any reason, it falls back to the given
    // logger, so every message is logged once.
    override fun log(message: String) {
        val logger = target as Logger
        val method = delegate as Method?
        if (method == null) {
            logger.log(message)
            return
        }
        try {
            method.invoke(null, "Ktor Client", message)
        } catch (e: Throwable) {
            logger.log(message)
        }
    }

    // Forwards the result first, then detaches the callback from the request so it no longer holds
    // a reference to it.
    override fun onPermissionsResult(map: HashMap<*, *>) {
        (target as PermissionCallback).onPermissionsResult(map)
        (delegate as PermissionRequest).callback = null
    }

    // Kind 21 joins the two string slots with a comma and a space, so "a" and "b" give "a, b".
    // Every other kind uses the default Object representation.
    override fun toString(): String {
        return when (kind) {
            21 -> "${target as String}, ${delegate as String}"
            else -> super.toString()
        }
    }

    // Clears the in-flight marker, then empties the waiting set before calling any session. A
    // session that re-enqueues itself from handleError therefore lands in a fresh set and starts a
    // new provisioning round. The error code passed is 1 when beLocal is true and 3 otherwise.
    fun notifyFinished(thread: Exception?, beLocal: Boolean) {
        delegate = null
        with(target as HashSet<DrmSession>) {
            val copy = toList()
            clear()
            for (request in copy) request.handleError(if (beLocal) 1 else 3, thread)
        }
    }

    // Every request joins the waiting set. Only the first one, arriving while delegate is null,
    // starts a provisioning request, so at most one is in flight. Later requests just wait for
    // notifyFinished.
    fun enqueueRequest(request: DrmSession) {
        with(target as HashSet<DrmSession>) {
            add(request)
            if (delegate as DrmSession? != null) return
            delegate = request
        }
        // The provisioning request is stored on the session and posted as message 0 to the
        // session's response handler, together with a fresh load id and the current
        // elapsed-realtime timestamp.
        request.mediaDrm.getProvisionRequest().also { trackingRequest ->
            request.currentProvisionRequest = trackingRequest
            val handler: Handler = request.responseHandler
            handler.obtainMessage(
                0,
                RequestTask(
                    LoadEventInfo.getNewId(),
                    true,
                    SystemClock.elapsedRealtime(),
                    trackingRequest
                )
            ).sendToTarget()
        }
    }

    // Reference-counted release. Under this object's monitor the count drops by one, and at zero
    // the lock leaves the map and goes back to the pool. For example, a count of 2 becomes 1 and
    // the entry stays; a count of 1 becomes 0 and the entry is removed. Releasing a key with no
    // map entry fails in checkNotNull, and a count already below 1 throws IllegalStateException.
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val lock = (target as HashMap<String, WriteLock>)[safeKey]
            Preconditions.checkNotNull(lock, "Argument must not be null")
            val held = lock as WriteLock
            val interestedThreads = held.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + held.interestedThreads
                )
            }
            held.interestedThreads = interestedThreads - 1
            if (held.interestedThreads == 0) {
                val removed = (target as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                // Compared by reference: the entry removed must be the very lock that was just
                // decremented.
                if (removed != held) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + held +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                (delegate as WriteLockPool).offer(removed)
            }
            held
        }
        // Unlocking happens after the monitor is released, so this object's monitor is never held
        // while the lock is released.
        writeLock.lock.unlock()
    }

    // Level 40 or higher drops every entry. Levels 10 through 19 halve the cache, so a size of 800
    // is trimmed to 400. Levels below 10 and from 20 to 39 leave it untouched.
    override fun trimMemory(trimMemoryLevel: Int) {
        val cacheCleaner = delegate as BoundedLruCache
        when {
            trimMemoryLevel >= 40 -> cacheCleaner.evictAll()
            trimMemoryLevel in 10..19 -> cacheCleaner.trimToSize(cacheCleaner.size() / 2)
        }
    }

    // Builds a new upstream source from the stored factory on each call and wraps it with the
    // application context.
    override fun createDataSource(): DataSource {
        val dataSource = (delegate as DataSourceFactory).createDataSource()
        return DefaultDataSource(target as Context, dataSource)
    }

    // Strong-cache lookup only: a miss returns null, and the weak cache is not consulted here.
    override fun get(key: Key): CacheValue? {
        return ((delegate as BoundedLruCache).get(key) as CacheEntry?)?.let {
            CacheValue(it.bitmap, it.extras)
        }
    }

    // Sizes an entry by its bitmap's allocation byte count. A bitmap that fits under maxSize goes
    // into the LRU. A larger one, say 1200 bytes against a limit of 1000, is kept only in the weak
    // cache, and any older strong entry for the key is removed so lookups cannot return a stale
    // bitmap.
    override fun set(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.allocationByteCount
        with(delegate as BoundedLruCache) {
            if (size <= maxSize()) put(
                key,
                CacheEntry(
                    bitmap,
                    extras,
                    size
                )
            ) else {
                remove(key)
                (target as WeakMemoryCache).set(key, bitmap, extras, size)
            }
        }
    }

    // Returns the index stored for the key, assigning the next free one on first use
    fun getOrComputeInt(key: String): Int {
        // Lock-free read first; only a miss takes the map's lock, so repeated hits never contend.
        val indices = target as ConcurrentHashMap<String, Int>
        val compute = { _: String -> (delegate as AtomicInteger).getAndIncrement() }
        val existing = indices[key]
        return if (existing == null) {
            synchronized(indices) {
                // Re-reads inside the lock so two threads missing on the same key together consume
                // only one counter value. With fresh state, "a" then "b" get 0 and 1, and any
                // later "a" returns 0. Values put into the map by other paths without this lock
                // are not coordinated with this check.
                var number: Int? = indices[key]
                if (number == null) {
                    val computed = compute(key)
                    indices.putIfAbsent(key, computed)
                    number = computed
                }
                number
            }
        } else {
            existing
        }
    }

    // The cache is read and written under its own monitor, but the hash is computed outside it so
    // other lookups are not blocked meanwhile. Two threads missing on one key may both hash it,
    // and the later put wins. Even a hit is put back, refreshing the entry.
    fun getOrComputeKey(protoKey: CacheKey): String {
        var key = synchronized(target as LruCache<CacheKey, String>) { (target as LruCache<CacheKey, String>).get(protoKey) }
        if (key == null) {
            key = computeHash(protoKey)
        }
        synchronized(target as LruCache<CacheKey, String>) { (target as LruCache<CacheKey, String>).put(protoKey, key) }
        return key
    }

    // Borrows a digest holder from the pool, feeds the key into its message digest and formats the
    // resulting bytes as characters. The holder goes back to the pool in the finally block even if
    // hashing throws.
    fun computeHash(key: CacheKey): String {
        val acquire = (delegate as ObjectPool).acquire() as DigestHolder
        return try {
            with(acquire) {
                key.updateDiskCacheKey(messageDigest)
                val string: String
                val digest = messageDigest.digest()
                val b = HexChars.BUFFER
                // BUFFER is a single shared array, so filling it and copying it out with String(b)
                // must both happen under its lock. The String constructor copies the chars, so
                // later writes to the buffer do not change the result.
                synchronized(b) {
                    digest.indices.forEach { i ->
                        val unsignedByte = digest[i].toInt() and 255
                        // Each byte fills two slots at 2i and 2i+1. A byte of -1 becomes 255 after
                        // masking, and both the high nibble and the low nibble are 15, so
                        // DIGITS[15] is written twice.
                        val internalTime = i * 2
                        val timeChar = HexChars.DIGITS
                        b[internalTime] = timeChar[unsignedByte ushr 4]
                        b[internalTime + 1] = timeChar[unsignedByte and 15]
                    }
                    string = String(b)
                }
                string
            }
        } finally {
            (delegate as ObjectPool).release(acquire)
        }
    }

    // Casts unchecked, so only an instance built for the view-binding role returns a usable root.
    override fun getRoot() = target as FrameLayout

    // Does nothing without an activity or while it is changing configurations. Otherwise it posts
    // a DecorViewAction to the decor view, so the action runs later on the view's queue rather
    // than synchronously here.
    fun postToDecorView(toast: ArrayList<Any>) {
        with(target as PermissionFragment) {
            activity?.let { activity ->
                if (activity.isChangingConfigurations) return
                val decorView = activity.window.decorView as ViewGroup
                decorView.post(DecorViewAction(this@TaggedAdapter, toast, activity, decorView, 1))
            }
        }
    }

    // Ignores the failure unless the generator's current load data is this exact object by
    // reference, so callbacks from superseded loads are dropped. Matching failures go to the
    // generator's callback with the fetcher's data source.
    override fun onLoadFailed(e: Exception) {
        val generator = delegate as SourceGenerator
        val loadData = target as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val fetcher = loadData.fetcher
            generator.callback.onDataFetcherFailed(generator.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    // Uses the same identity guard as onLoadFailed. Non-null data that the disk strategy can cache
    // for this data source is stored on the generator, and the work is rescheduled. Null or
    // uncacheable data is handed straight to the callback under the load's source key.
    override fun onDataReady(data: Any?) {
        val generator = delegate as SourceGenerator
        val loadData = target as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val strategy = generator.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.callback.reschedule()
            } else {
                val fetcher = loadData.fetcher
                generator.callback.onDataFetcherReady(
                    loadData.sourceKey,
                    data,
                    fetcher,
                    fetcher.dataSource,
                    generator.originalKey
                )
            }
        }
    }

    // Dispatches on kind. Kind 5 builds a PackStateUpdater from the two providers, kind 6 applies
    // one session bundle, and every other kind returns the sessions matching the pack names held
    // in delegate.
    override fun get(): Any? {
        return when (kind) {
            5 -> {
                val context = (target as ContextProvider).get()
                val progress = (delegate as Provider).get()
                PackStateUpdater(context, progress as PackProgress)
            }

            // Applies a session update bundle; false when it carries no session
            6 -> {
                val registry = target as SessionRegistry
                val bundle = delegate as Bundle
                // A session id of 0 is taken to mean the bundle carries no session, so nothing is
                // changed.
                val sessionId = bundle.getInt("session_id")
                if (sessionId == 0) {
                    false
                } else {
                    val sessions = registry.sessions
                    if (sessions.containsKey(sessionId)) {
                        val packState = registry.getSession(sessionId).packState
                        val status = bundle.getInt(androidx.activity.AssetPackKeysAndPageParts.packKey("status", packState.name))
                        val packName = packState.name
                        // For a stale update, the stored status is kept and the service is told
                        // again about it. Status 4 notifies completion, 5 notifies failure and 6
                        // removes the pack; any other stored status only gets the log line.
                        if (PackStatus.isStale(packState.status, status)) {
                            SessionRegistry.LOGGER.log(
                                3,
                                "Found stale update for session %s with status %d.",
                                arrayOf<Any>(sessionId, packState.status)
                            )
                            val currentStatus = packState.status
                            val service = registry.serviceProvider
                            if (currentStatus == 4) {
                                (service.get() as AssetPackService).notifyPackCompleted(sessionId, packName)
                            } else if (currentStatus == 5) {
                                (service.get() as AssetPackService).notifySessionFailed(sessionId)
                            } else if (currentStatus == 6) {
                                (service.get() as AssetPackService).removePacks(Arrays.asList(packName))
                            }
                        } else {
                            // A fresh status is stored first. For statuses other than 4, 5 and 6,
                            // the chunk intents update slice availability; for those three, a
                            // session task runs in a transaction and the pack's progress is reset.
                            packState.status = status
                            if (status != 5 && status != 6 && status != 4) {
                                val slices = packState.slices
                                val size = slices.size
                                for (sliceIndex in 0 until size) {
                                    val slice = slices[sliceIndex] as SliceState
                                    val intents = bundle.getParcelableArrayList<Intent>(
                                        androidx.activity.AssetPackKeysAndPageParts.sliceKey("chunk_intents", packName, slice.sliceId)
                                    )
                                    if (intents != null) {
                                        for (chunkIndex in 0 until intents.size) {
                                            // Chunks are matched to intents by position, so the
                                            // bundle's intent list must not be longer than the
                                            // slice's chunk list. A chunk becomes available only
                                            // when its intent and the intent's data are both
                                            // present, and chunks are never marked unavailable
                                            // here.
                                            if (intents[chunkIndex] != null && intents[chunkIndex].data != null) {
                                                (slice.chunks[chunkIndex] as ChunkState).available = true
                                            }
                                        }
                                    }
                                }
                            } else {
                                registry.runInTransaction(SessionCallable(sessionId, 12, registry))
                                val progress = registry.packProgress
                                // The progress map is updated under its own lock, so other holders
                                // of that lock never see a half-applied reset.
                                synchronized(progress) {
                                    progress.progressByPack.put(packName, 0.0)
                                }
                            }
                        }
                    } else {
                        // An unknown session id registers a new session built from the first pack
                        // name in the bundle. A missing or empty name list throws
                        // PackProcessingException.
                        val packNames = bundle.getStringArrayList("pack_names")
                        if (packNames == null || packNames.isEmpty()) {
                            throw PackProcessingException("Session without pack received.")
                        }
                        val packName = packNames[0]
                        val version = bundle.getLong(androidx.activity.AssetPackKeysAndPageParts.packKey("pack_version", packName))
                        val packStatus = bundle.getInt(androidx.activity.AssetPackKeysAndPageParts.packKey("status", packName))
                        val totalBytes = bundle.getLong(androidx.activity.AssetPackKeysAndPageParts.packKey("total_bytes_to_download", packName))
                        val sliceIds = bundle.getStringArrayList(androidx.activity.AssetPackKeysAndPageParts.packKey("slice_ids", packName))
                        val slices = ArrayList<SliceState>()
                        // Missing slice ids produce a pack with no slices, and missing chunk
                        // intents produce a slice with no chunks. Each null intent entry still
                        // adds one chunk, marked unavailable.
                        for (sliceId in sliceIds ?: emptyList<String>()) {
                            val intents: List<Intent?> = bundle.getParcelableArrayList<Intent>(
                                androidx.activity.AssetPackKeysAndPageParts.sliceKey("chunk_intents", packName, sliceId)
                            ) ?: emptyList()
                            val chunks = ArrayList<ChunkState>()
                            for (intent in intents) {
                                val chunk = ChunkState()
                                chunk.available = intent != null
                                chunks.add(chunk)
                            }
                            val hash = bundle.getString(androidx.activity.AssetPackKeysAndPageParts.sliceKey("uncompressed_hash_sha256", packName, sliceId))
                            val uncompressedSize = bundle.getLong(androidx.activity.AssetPackKeysAndPageParts.sliceKey("uncompressed_size", packName, sliceId))
                            val patchFormat = bundle.getInt(androidx.activity.AssetPackKeysAndPageParts.sliceKey("patch_format", packName, sliceId), 0)
                            // The two formats are kept mutually exclusive. With a non-zero patch
                            // format, compression is recorded as 0 and the compression key is
                            // never read; otherwise the compression format defaults to 0 when
                            // absent.
                            val slice = if (patchFormat != 0) {
                                SliceState(sliceId, hash, uncompressedSize, chunks, 0, patchFormat)
                            } else {
                                val compressionFormat = bundle.getInt(
                                    androidx.activity.AssetPackKeysAndPageParts.sliceKey("compression_format", packName, sliceId),
                                    0
                                )
                                SliceState(sliceId, hash, uncompressedSize, chunks, compressionFormat, 0)
                            }
                            slices.add(slice)
                        }
                        val newPackState = PackState(packName, version, packStatus, totalBytes, slices)
                        sessions[sessionId] = SessionState(sessionId, bundle.getInt("app_version_code"), newPackState)
                    }
                    // Every bundle with a non-zero session id reaches this point and reports true:
                    // stale updates, status changes and newly created sessions alike.
                    true
                }
            }

            // Latest session per requested pack name
            else -> {
                // Keeps only sessions whose pack name appears in delegate and, per name, the one
                // with the highest session id. Sessions 3 and 7 for the same pack yield 7. A
                // missing entry compares as -1, so any id of 0 or more replaces it.
                val registry = target as SessionRegistry
                val map = HashMap<String, SessionState>()
                for (value in registry.sessions.values) {
                    val session = value as SessionState
                    val packName = session.packState.name
                    if ((delegate as List<*>).contains(packName)) {
                        val existing = map[packName]
                        if ((existing?.sessionId ?: -1) < session.sessionId) {
                            map[packName] = session
                        }
                    }
                }
                map
            }
        }
    }

    // Maps the period id to the concatenated one; null when it doesn't belong to this holder
    fun onTransferBegun_pair(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        // A period belongs to this holder when one of the holder's period ids has the same window
        // sequence number. The child id is then rewritten so its period uid becomes the pair
        // (holder uid, original uid), and the window index is shifted by the holder's first window
        // index: 2 with an offset of 5 gives 7. A null period id skips matching and yields the
        // shifted index with a null id.
        val holder = target as MediaSourceHolder
        var childPeriodId: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            for (index in 0 until holder.mediaPeriodIds.size) {
                if ((holder.mediaPeriodIds[index] as MediaPeriodId).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    childPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            if (childPeriodId == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndexInChild, childPeriodId)
    }

    // Each DRM and load callback below follows one pattern: translate the ids, drop the event if
    // it does not map, and otherwise post a dispatch runnable onto the media source list's event
    // handler. Listener calls therefore happen on that handler's thread, not the caller's. Each
    // callback passes its own trailing number to its dispatch object.
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(IndexedDispatch(this, pair, state, 6))
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(ErrorDispatch(this, pair, error, 20))
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(DrmEventDispatch(this, pair, 3))
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(DrmEventDispatch(this, pair, 1))
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(DrmEventDispatch(this, pair, 2))
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(DrmEventDispatch(this, pair, 0))
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(LoadDataDispatch(this, pair, mediaLoadData, 1))
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId, mediaLoadData: MediaLoadData) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper).post(LoadDataDispatch(this, pair, mediaLoadData, 0))
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper)
                .post(LoadEventDispatch(this, pair, loadEventInfo, mediaLoadData, 2))
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper)
                .post(LoadEventDispatch(this, pair, loadEventInfo, mediaLoadData, 1))
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper)
                .post(LoadEventDispatch(this, pair, loadEventInfo, mediaLoadData, 0))
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        onTransferBegun_pair(windowIndex, mediaPeriodId)?.let { pair ->
            ((delegate as MediaSourceList).eventHandler as SystemHandlerWrapper)
                .post(LoadErrorDispatch(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 2))
        }
    }

    // Picks the annotation extension by the proto's message type. Property protos also need kind
    // 1, 2 or 3 for the property, getter or setter annotations, and any other kind or message type
    // throws IllegalStateException through error(). A missing extension becomes an empty list, and
    // every entry is resolved against the container's name resolver.
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: Int): List<Any> {
        val protocol = target as AnnotationProtocol
        val signature = when (proto) {
            is ConstructorProto -> proto.getExtension(protocol.constructorAnnotation)

            is FunctionProto -> proto.getExtension(protocol.functionAnnotation)

            is PropertyProto -> {
                when (kind) {
                    1 -> proto.getExtension(protocol.propertyAnnotation)
                    2 -> proto.getExtension(protocol.propertyGetterAnnotation)
                    3 -> proto.getExtension(protocol.propertySetterAnnotation)
                    else -> error("Unsupported callable kind with property proto")
                }
            }

            else -> error("Unknown message: $proto")
        } as List<AnnotationProto>? ?: emptyList()
        return signature.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    // Functions and properties each read their extension only when the protocol defines one; an
    // undefined extension yields an empty list. For properties, only kinds 1, 2 and 3 are
    // accepted, and the error message names the rejected kind by indexing
    // AnnotatedCallableKind.values().
    override fun loadExtensionReceiverParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: Int
    ): List<Any> {
        val protocol = target as AnnotationProtocol
        val annotations = when (callableProto) {
            is FunctionProto ->
                protocol.functionExtensionReceiverAnnotation?.let { callableProto.getExtension(it) }

            is PropertyProto -> {
                when (kind) {
                    1, 2, 3 -> {
                        protocol.propertyExtensionReceiverAnnotation?.let { callableProto.getExtension(it) }
                    }

                    else -> error(
                        "Unsupported callable kind with property proto for receiver annotations: " + AnnotatedCallableKind.values()[kind]
                    )
                }
            }

            else -> error("Unknown message: $callableProto")
        } as List<AnnotationProto>? ?: emptyList()
        return annotations.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<Any> {
        // Annotations are read from the parameter's own proto; the callable and the parameter
        // index play no part in the result.
        val signature = proto.getExtension((target as AnnotationProtocol).parameterAnnotation) as List<AnnotationProto>?
            ?: emptyList()
        return signature.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    // A property without a compile-time value extension returns null. Otherwise the stored value
    // is resolved against the expected type using the container's name resolver.
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        val value = ProtoExtensions.getExtensionOrNull(
            proto,
            (target as AnnotationProtocol).compileTimeValue
        ) as AnnotationValueProto?
        return value?.let {
            (delegate as AnnotationDeserializer).resolveValue(
                expectedType, it,
                container.nameResolver
            )
        }
    }

    // Returns an empty list when the protocol defines no backing-field extension or the proto
    // carries none.
    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any> {
        val signature = (target as AnnotationProtocol).propertyBackingFieldAnnotation?.let { proto.getExtension(it) } as List<AnnotationProto>?
            ?: emptyList()
        return signature.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    override fun loadEnumEntryAnnotations(container: ClassContainer, proto: EnumEntryProto): List<Any> {
        val signature = proto.getExtension((target as AnnotationProtocol).enumEntryAnnotation) as List<AnnotationProto>?
            ?: emptyList()
        return signature.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    // Same handling as backing fields, but for the delegated-field extension.
    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any> {
        val signature = (target as AnnotationProtocol).propertyDelegatedFieldAnnotation?.let { proto.getExtension(it) } as List<AnnotationProto>?
            ?: emptyList()
        return signature.map { (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver) }
    }

    // Presizes the result list to the annotation count before deserializing each entry.
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any> {
        val classAnnotation = (target as AnnotationProtocol).classAnnotation
        val annotations = container.classProto.getExtension(classAnnotation) as List<AnnotationProto>? ?: emptyList()
        return annotations.mapTo(ArrayList<Any>(annotations.size)) {
            (delegate as AnnotationDeserializer).deserializeAnnotation(it, container.nameResolver)
        }
    }

    // Returns null for every input, so this loader never supplies an annotation default value.
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return null
    }

    // Type parameters and types have no container here, so the caller's name resolver is used for
    // every annotation.
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<Any> {
        val annotations = proto.getExtension((target as AnnotationProtocol).typeParameterAnnotation) as List<AnnotationProto>?
            ?: emptyList()
        return annotations.mapTo(ArrayList<Any>(annotations.size)) {
            (delegate as AnnotationDeserializer).deserializeAnnotation(it, nameResolver)
        }
    }

    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any> {
        val annotations = proto.getExtension((target as AnnotationProtocol).typeAnnotation) as List<AnnotationProto>?
            ?: emptyList()
        return annotations.mapTo(ArrayList<Any>(annotations.size)) {
            (delegate as AnnotationDeserializer).deserializeAnnotation(it, nameResolver)
        }
    }
}
