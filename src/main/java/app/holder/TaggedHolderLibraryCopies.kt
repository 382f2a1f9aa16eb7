package app.holder

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.f0_2
import androidx.lifecycle.r_2
import api.models.ApiDeveloperWarning
import api.models.ApiResponse
import api.models.ApiSession2
import app.api.customization.ApiCallback
import app.api.customization.QueryFieldsBlock
import app.api3.StringUtils
import app.error.toInternalException
import assets.AssetPathResolver
import binding.LayoutBinding
import bytes.ByteSequence
import bytes.ByteSink
import bytes.SelectOptions
import captions.CaptionCue
import capture.AutofillIds
import chunk.TrackQueue
import classes.ClassLoading
import classes.KotlinClassFactory
import codec.BufferEnqueuer
import codec.CallbackThread
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import collection.CompactMap
import collection.LongMap
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import crash.ReportController
import crash.SendReportsStep
import decode.BufferedStream
import decode.DecodeCallbacks
import drm.DrmSessionHandle
import editor.ProjectInteractor
import factory.ManagerFactory
import files.FileResolver
import flags.ToggleSupplier
import galois.GaloisField
import galois.GaloisPolynomial
import immutable.FrozenList
import input.HitPathNode
import input.HitPathParent
import io.ktor.client.plugins.ResponseException
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import json.JsonEscapes
import kotlinx.serialization.SerializationException
import layout.Coordinates
import layout.MeasureStrategy
import links.ControllerRef
import loader.ExtensionLoader
import logging.MediaLog
import media.Checks
import media.MediaUtil
import mediacodec.CodecAdapter
import metadata.MetadataVersion
import modifier.ModifierNode
import names.ClassIdentifier
import httpclient.ApiClient
import nodes.DelegatingNode
import nodes.HitResults
import nodes.NodeKinds
import nodes.PlacementNode
import nodes.RootNode
import photos.PhotoStore
import photos.RemotePhotoStore
import pool.BitmapRecycler
import resources.ResourceLoader
import results.ClassLookupResult
import results.EventReceiver
import settings.AppSettings
import shared.DiscardingSink
import shared.Logger
import shared.SampleSink
import shared.StreamExtractor
import state.SnapshotStates
import state.StatePolicies
import suppliers.ValueSupplier
import support.LifecycleAdapter
import support.ManagerRemover
import support.PointerEventData
import threads.HandlerThreadSupplier
import timeline.CueTimeline
import treenode.ChildManagerTree
import util.ClassTripleKey
import util.PassthroughStream
import util.ThreadChecks
import vector.ObjectVector

// More of TaggedHolder, kept apart: tag 28 (resolvePath, refreshPhoto) waits for the editor's
// KustomizationInteractor and photos.PhotoRepository; the other members are copies of library
// classes (emoji2's text watcher, Compose's hit path tracker and placement dispatch, media3's
// codec adapter factory, extractor loader and DRM provisioning, zxing's Reed-Solomon encoder,
// kotlin-reflect's class finder, Glide's request manager retriever, Crashlytics' report sending
// and analytics listener, Moshi's JSON options) whose library counterparts are not public.
// Nothing in the program reaches them.
class TaggedHolder : AssetPathResolver, CodecAdapterFactory, SuccessContinuation<AppSettings?, Void?> {

    constructor(editText: EditText) : this(0, editText, null) {
        val watcher = EditTextWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)

        // The shared factory is created once. The second check inside the lock stops two first
        // callers from both building one. A missing watcher class is tolerated and the factory is
        // still installed.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // initialize=false only loads the class without running its static
                        // initialisers.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(interactor: ProjectInteractor, store: PhotoStore) : this(28, interactor, store)

    constructor(factory: ManagerFactory) : this(17, HashMap<Any, Any>(), factory)

    constructor(classLoader: ClassLoader) : this(9, classLoader, ResourceLoader())

    /**
     * Seeds the generator cache with the constant polynomial 1, so generators[d] has degree d.
     */
    constructor(field: GaloisField) : this(16, field, ArrayList<Any>().also { it.add(GaloisPolynomial(field, intArrayOf(1))) })

    constructor(root: RootNode) : this(1, root, HitPathParent(0))

    /**
     * Suppliers for the callback and queueing threads used by createAdapter.
     */
    constructor(id: Int) : this(27, HandlerThreadSupplier(id, 2), HandlerThreadSupplier(id, 3))

    constructor(enabled: Boolean) : this(12, ToggleSupplier(enabled, 5), ToggleSupplier(enabled, 4))

    constructor(step: SendReportsStep, executor: Executor) : this(29, executor, step)

    constructor(loader: ExtensionLoader) : this(21, loader, AtomicBoolean(false))

    override fun resolvePath(assetId: String): String {
        var relativePath = assetId
        val interactor = first as ProjectInteractor
        val articleId = second as String

        val directories = interactor.storage.directories

        if (relativePath.startsWith("sample://", false)) {
            relativePath = relativePath.substring(9)
        }

        val file = FileResolver.resolve(directories.root as File, articleId)
        return File(file, relativePath).absolutePath
    }

    /**
     * Hit nodes are ordered from outermost to innermost. Existing path nodes are reused and tagged
     * with the pointer while they keep matching. After the first miss, every remaining hit gets a
     * new node nested under the previous one. For example, with A→B already present, hits A, B, C
     * reuse A and B and add C under B.
     */
    fun addHitPath(pointerId: Long, hits: HitResults) {
        var parent = second as HitPathParent
        val count = hits.size
        var merging = true
        for (i in 0 until count) {
            val node = hits.get(i) as ModifierNode
            if (merging) {
                val children = parent.children
                val size = children.size
                var found: Any? = null
                if (size > 0) {
                    val items = children.items
                    var index = 0
                    do {
                        val candidate = items[index]
                        if ((candidate as HitPathNode).modifierNode == node) {
                            found = candidate
                            break
                        }
                    } while (++index < size)
                }
                val existing = found as HitPathNode?
                if (existing != null) {
                    existing.isInHitPath = true
                    existing.pointerIds.add(pointerId)
                    parent = existing
                    continue
                }
                // Once a node is newly created it has no children, so searching further down can
                // never match.
                merging = false
            }
            val created = HitPathNode(node)
            created.pointerIds.add(pointerId)
            parent.children.add(created)
            parent = created
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val name = configuration.codecInfo.name
        var adapter: CodecAdapter? = null
        var codec: MediaCodec? = null

        try {
            Checks.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            val callbackThread = (first as ValueSupplier).get() as HandlerThread
            val queueingThread = (second as ValueSupplier).get() as HandlerThread
            val created = CodecAdapter()
            created.codec = codec
            created.callbackThread = CallbackThread(callbackThread)
            created.bufferEnqueuer = BufferEnqueuer(codec, queueingThread)
            created.isReleased = false
            created.state = 0
            adapter = created
            Checks.endSection()
            CodecAdapter.configure(created, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return created
        } catch (e: Exception) {
            // Before the adapter exists, only the raw codec is released. After that, the adapter
            // is released instead of releasing the codec directly.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Returns false without dispatching or cleaning up when buildCache reports nothing to deliver.
     * The main pass runs over every child before the final pass starts, and cleanUpHits runs only
     * after both passes.
     */
    fun dispatchChanges(event: PointerEventData, isInBounds: Boolean): Boolean {
        val root = second as HitPathParent
        val coordinates = first as Coordinates
        val built = root.buildCache(event.changes as LongMap, coordinates, event, isInBounds)
        if (!built) {
            return false
        }
        val children = root.children
        val size = children.size
        var mainDispatched: Boolean
        if (size > 0) {
            val items = children.items
            var index = 0
            mainDispatched = false
            do {
                // The dispatch call comes before ||, so every child receives the event even after
                // an earlier child returned true.
                mainDispatched = (items[index] as HitPathNode).dispatchMainEventPass(event, isInBounds) || mainDispatched
            } while (++index < size)
        } else {
            mainDispatched = false
        }
        // The child count is read again because the main pass may change the children.
        val finalSize = children.size
        var finalDispatched: Boolean
        if (finalSize > 0) {
            val items = children.items
            var index = 0
            finalDispatched = false
            do {
                finalDispatched = (items[index] as HitPathNode).dispatchFinalEventPass(event) || finalDispatched
            } while (++index < finalSize)
        } else {
            finalDispatched = false
        }
        root.cleanUpHits(event)
        return finalDispatched || mainDispatched
    }

    /**
     * Reed–Solomon style encoding in place. The first toEncode.size - ecBytes entries are data,
     * and the last ecBytes entries are overwritten with the remainder of dividing data·x^ecBytes
     * by the generator of degree ecBytes. Coefficients are stored highest degree first.
     */
    fun encode(ecBytes: Int, toEncode: IntArray) {
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = second as ArrayList<GaloisPolynomial>
        val cachedCount = generators.size
        val field = first as GaloisField
        // generators[d] is cached with degree d. When a larger degree is asked for, the loop
        // multiplies the last generator by (x + α^(d-1+generatorBase)) until index ecBytes exists.
        // For example, with only the seed [1] cached and ecBytes = 2, it appends degrees 1 and 2.
        if (ecBytes >= cachedCount) {
            var lastGenerator = org.bouncycastle.crypto.engines.a_2.f(1, generators) as GaloisPolynomial
            var degree = generators.size
            while (degree <= ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                val expIndex = degree - 1 + field.generatorBase
                factor[1] = field.expTable[expIndex]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmedLength = 2 - firstNonZero
                        val trimmed = IntArray(trimmedLength)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                if (coefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.zero
                } else {
                    val length = coefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coefficient = coefficients[i]
                        for (j in 0 until factorLength) {
                            // XOR is addition in this field, so each product term is accumulated
                            // with xor rather than +.
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GaloisPolynomial(lastField, product)
                }
                generators.add(lastGenerator)
                degree++
            }
        }
        val generator = generators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero data values are trimmed so that coefficients[0] is the true leading term.
        // All-zero data becomes the constant 0.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmedLength = dataBytes - firstNonZero
                val trimmed = IntArray(trimmedLength)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // The ecBytes zero slots appended after the data multiply it by x^ecBytes. Multiplying by
        // 1 leaves each coefficient unchanged.
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.multiply(infoCoefficients[i], 1)
        }
        var remainder = GaloisPolynomial(field, shifted)
        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients = generator.coefficients
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.degree()
        val leading = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leading == 0) {
            throw ArithmeticException()
        }
        val leadingLog = field.logTable[leading]
        // The multiplicative group has size - 1 elements, so the inverse of α^k is α^(size-1-k).
        // For a leading coefficient of 1 (log 0) this gives expTable[size - 1].
        val inverseIndex = field.size - leadingLog - 1
        val inverseLeading = field.expTable[inverseIndex]
        var quotient = field.zero
        val zero = quotient
        var term: GaloisPolynomial
        // Long division stops when the remainder's degree drops below the generator's or the
        // remainder becomes the zero polynomial. The quotient is accumulated but only the
        // remainder is used.
        while (remainder.degree() >= generator.degree()) {
            val remainderCoefficients = remainder.coefficients
            if (remainderCoefficients[0] == 0) {
                break
            }
            val degreeDifference = remainder.degree() - generator.degree()
            val remainderDegree = remainder.degree()
            val scale = field.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                inverseLeading
            )
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.field
            if (scale == 0) {
                term = generatorField.zero
            } else {
                val length = generatorCoefficients.size
                val scaled = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    scaled[i] = generatorField.multiply(generatorCoefficients[i], scale)
                }
                term = GaloisPolynomial(generatorField, scaled)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                val monomialCoefficients = IntArray(degreeDifference + 1)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(field, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
        // A remainder shorter than ecBytes means its high coefficients are zero. For example, with
        // ecBytes = 4 and 3 remainder values, one 0 is written first and then the 3 values.
        val numZeroCoefficients = ecBytes - remainderCoefficients.size
        for (i in 0 until numZeroCoefficients) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(
            remainderCoefficients,
            0,
            toEncode,
            dataBytes + numZeroCoefficients,
            remainderCoefficients.size
        )
    }

    fun findKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): ClassLookupResult? {
        // Nested classes use '$' in binary names. For example, package a.b with relative name
        // Outer.Inner gives a.b.Outer$Inner. Classes in the root package get no prefix.
        val relativeName = classId.relativeClassName().asString().replace('.', '$')
        val className = if (!classId.packageFqName().isRoot()) "${classId.packageFqName()}.$relativeName" else relativeName
        val klass = ClassLoading.tryLoad(first as ClassLoader, className)
        // Returns null when the class cannot be loaded or is not recognised as a Kotlin class.
        if (klass != null) {
            val kotlinClass = KotlinClassFactory.create(klass)
            if (kotlinClass != null) {
                return ClassLookupResult(kotlinClass)
            }
        }
        return null
    }

    fun createExtractor(vararg args: Any?): StreamExtractor? {
        var constructor: Constructor<*>? = null
        val flag = second as AtomicBoolean

        synchronized(flag) {
            // The flag records a missing extension class so later calls return null without
            // retrying the lookup. Other lookup failures are wrapped and thrown without setting
            // the flag, so they are retried. Holding the flag's lock keeps lookups one at a time.
            if (!(second as AtomicBoolean).get()) {
                try {
                    constructor = (first as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }

        // Returns null when the extension is absent. Constructor failures are rethrown as
        // IllegalStateException.
        val found = constructor ?: return null
        return try {
            found.newInstance(*args) as StreamExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Must run on the main thread. There is one manager per lifecycle, and startImmediately starts
     * only a newly created manager. An existing one is returned as is.
     */
    fun getOrCreate(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: r_2,
        childFragmentManager: f0_2,
        startImmediately: Boolean
    ): com.bumptech.glide.o_2 {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val managers = first as HashMap<r_2, com.bumptech.glide.o_2>
        var manager = managers[lifecycle]
        if (manager == null) {
            val lifecycleAdapter = LifecycleAdapter(lifecycle)
            val treeNode = ChildManagerTree(this, childFragmentManager)
            manager = com.bumptech.glide.o_2(glide, lifecycleAdapter, treeNode, context)
            managers[lifecycle] = manager
            // The remover listener is added after the manager is stored in the map.
            lifecycleAdapter.addListener(ManagerRemover(this, lifecycle))
            if (startImmediately) {
                manager.onStart()
            }
        }
        return manager
    }

    /**
     * The returned task is always already completed with null. Null settings only log a warning
     * and send nothing. Otherwise reports are prepared, sent with the executor in first, and
     * unsent reports are marked handled.
     */
    override fun then(settings: AppSettings?): Task<Void?> {
        val task: Task<Void?>
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val step = second as SendReportsStep
            ReportController.prepareReports((step.owner as ControllerRef).controller as ReportController)
            val ref = step.owner as ControllerRef
            (ref.controller as ReportController).reportingCoordinator.sendReports(null, first as Executor)
            (ref.controller as ReportController).unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Messages without a "name" are ignored, and missing params are treated as empty. An "_o"
     * value of "clx" routes to the first receiver, anything else to the second. A null receiver
     * drops the event.
     */
    fun onMessage(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver? = if ("clx" == params.getString("_o")) {
                first as EventReceiver?
            } else {
                second as EventReceiver?
            }
            receiver?.onEvent(params, name)
        }
    }

    fun failAll(error: Exception, primary: Boolean) {
        // The sessions are copied and the set is cleared before notifying, so callbacks that add
        // or remove sessions do not disturb this loop.
        second = null
        val sessions = first as HashSet<*>
        val snapshot = FrozenList.copyOf(sessions)
        sessions.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSessionHandle
            session.onError(if (primary) 1 else 3, error)
        }
    }

    /**
     * A failed URL refresh is logged and swallowed, leaving the store unchanged. A failure in
     * updateUrl still propagates.
     */
    suspend fun refreshPhoto(photoId: String, provider: PhotoProvider, error: Throwable) {
        val url: String
        try {
            url = (first as ProjectInteractor).refreshPhotoUrl(photoId, provider, error)
        } catch (e: Exception) {
            Logger.logError("RefreshPhotoUseCase", "Error refreshing photo $photoId from provider $provider", null)
            return
        }
        (second as RemotePhotoStore).updateUrl(photoId, provider, url)
    }

    companion object {

        /**
         * Runs placement callbacks on this node's modifier chain only when the node is in stage 5,
         * has no pending measure or layout, and passes the F and D() checks. It always resets E
         * and recurses into every child, so recursion depth follows tree depth.
         */
        @JvmStatic
        fun dispatchOnPlaced(node: androidx.compose.ui.node.a_2) {
            val state = node.x
            val stage = state.stage
            var index = 0
            if (stage == 5 && !state.isMeasureRequested && !state.isLayoutRequested && !node.F && node.D()) {
                var current: ModifierNode? = node.w.head as ModifierNode
                // 0x100 selects the node kind that receives placement callbacks
                if ((current!!.childKinds and 0x100) != 0) {
                    while (current != null) {
                        if ((current.kinds and 0x100) != 0) {
                            var pending: ModifierNode? = current
                            var stack: ObjectVector<ModifierNode?>? = null
                            while (pending != null) {
                                if (pending is PlacementNode) {
                                    pending.onPlaced(NodeKinds.requireCoordinator(pending, 256))
                                } else if ((pending.kinds and 0x100) != 0 && pending is DelegatingNode) {
                                    var delegate: ModifierNode? = pending.delegate
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 0x100) != 0) {
                                            // A single matching delegate is followed directly.
                                            // When several match, all of them go onto the stack
                                            // and are handled one by one through NodeKinds.pop.
                                            if (++matches == 1) {
                                                pending = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ObjectVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (pending != null) {
                                                    stack.add(pending)
                                                    pending = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                pending = NodeKinds.pop(stack)
                            }
                        }
                        if ((current.childKinds and 0x100) == 0) {
                            break
                        }
                        current = current.child
                    }
                }
            }

            node.E = false
            val children = node.u()
            val size = children.size
            if (size > 0) {
                val items = children.items
                do {
                    dispatchOnPlaced(items[index] as androidx.compose.ui.node.a_2)
                } while (++index < size)
            }
        }

        @JvmStatic
        fun of(vararg names: String): TaggedHolder {
            try {
                val sequences = arrayOfNulls<ByteSequence>(names.size)
                val buffer = ByteSink()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // Each name is wrapped in quotes (byte 34) with JSON escaping. ASCII
                    // characters use the replacement table, a null entry means no escape, and
                    // U+2028/U+2029 are escaped explicitly.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (j in 0 until length) {
                        val ch = name[j]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < j) {
                            buffer.writeUtf8Range(last, j, name)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Dropping the opening quote means each stored sequence is the escaped name
                    // followed by its closing quote. For example, "id" is stored as the bytes id".
                    // Reading the full size also empties the buffer for the next name.
                    buffer.readByte()
                    sequences[i] = buffer.readByteString(buffer.size)
                }
                // The names array is cloned, so later changes to the caller's array do not reach
                // this holder.
                return TaggedHolder(22, names.clone(), SelectOptions.of(*sequences))
            } catch (e: IOException) {
                // IOException is not expected here and is turned into an AssertionError.
                throw AssertionError(e)
            }
        }
    }
}

