package emoji

import accessibility.AccessibilityAction
import actionmode.ActionModeCallback
import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Pair
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.w_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.x0_2
import androidx.datastore.preferences.protobuf.z0_2
import androidx.fragment.app.d0_2
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import httpclient.ApiClient
import binding.ViewBinding
import app.storyview2.LayoutIds
import app.storyview2.ViewIds
import callback.ValueConsumer
import callbacks.BoundFunction
import collect.ImmutableList
import collect.Iterables
import collection.SimpleArrayMap
import com.bumptech.glide.ColorTone
import com.bumptech.glide.d_2
import com.lanbedor.api.v2.stateful.SettingsState
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.upload.SourceLookup
import commands.NextPageCommand
import comparators.IndexedComparator
import compat.MetadataItem
import compat.ViewCompat
import config.ConfigDefaults
import config.ConfigSource
import cues.Cue
import dash.BaseUrl
import defaults.DefaultSettings
import delivery.ResponseDelivery
import descriptors.ClassDescriptor
import descriptors.Descriptor
import descriptors.SourceElement
import descriptors.TypeParameterDescriptor
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialization.DeserializationComponents
import deserialization.ResultReceiver
import deserialized.DeserializedClassDescriptor
import erasure.ErasureTypeAttributes
import errortypes.ErrorType
import flatbuffers.MetadataList
import functions.IndexedFunction
import handlers.HandlerCallback
import hosts.HostConfig
import http.RequestMethod
import jvmmetadata.JvmMetadataVersion
import media.Consumer
import media.ParsableByteArray
import media.Util
import menu.MenuBuilder
import menu.MenuItemWrapper
import menu.MenuWrapper
import metadata.BinaryVersion
import metadata.NameResolver
import names.ClassId
import output.OutputTarget
import pagecommands.PreviousPageCommand
import pager.PagerObserver
import pages.MinPageProps
import pgs.CueBuilder
import pools.SimplePool
import proto.ProtoClass
import proto.ProtoEnumEntry
import proto.ProtoPackageFragment
import protoresolver.NameResolverImpl
import provider.ApiProvider
import request.ApiRequest
import res.ResourcesHolder
import resolver.NameResolverUtil
import results.ResultChecker
import results.ResultListener
import results.ResultSink
import results.ResultSource
import results.ResultTransformer
import results.ResultWatcher
import session.SessionManager
import settings.SettingsCache
import snackbar.SnackbarCallback
import snackbar.SnackbarRecord
import snackbar.TransientBar
import storage.LazyValue
import storage.LockBasedStorageManager
import storage.MemoizedFunction
import store.Repository
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.Subtitle
import subtitle.SubtitleParser
import supportmenu.SupportMenuItem
import tasks.TaskFunction
import typeutils.TypeUtils
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.StarProjectionImpl
import types.TypeFactory
import types.TypeLambda
import types.TypeReplacements
import types.TypeSubstitutor
import types.UnwrappedType
import types.UpperBoundErasureKey
import types.Variance
import volley.CacheDispatcher
import volley.NetworkRequestCompleteListener
import volley.Request
import volley.Response
import volley.VolleyLog
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.zip.Inflater

/**
 * Members that R8 merged into [ViewBinderHelper] from library classes, kept here out of the build
 * (README): Volley's waiting-request manager (kind 6), media3's PGS subtitle parser (kind 9) and
 * DASH base-URL exclusion list (kind 25), kotlin-reflect's class-data finder (kind 10),
 * upper-bound eraser (kind 21) and enum-entry descriptors (kind 14), AppCompat's action-mode
 * callback wrapper (kind 17), Material's snackbar manager, ViewPager2's page accessibility
 * provider (kind 1), RecyclerView's view-type lookup (kind 5), CoordinatorLayout's dependency
 * graph (kind 18), Emoji2's metadata repository (kind 0), DataStore's protobuf writer (kind 4) and
 * Belvedere's permission and image-stream helpers (kinds 15, 16); then the old API client's
 * path and request builders (kind 28; httpclient.ApiClient.buildUrl/buildRequest are the ones
 * called), the stories bottom-sheet binding (inflate) and the minimum-pages message (kind 19).
 * Nothing in the app reaches them; the served libraries hold the working classes.
 */
@Suppress("UNCHECKED_CAST")
class ViewBinderHelperLibraryCopies : NetworkRequestCompleteListener, SubtitleParser, ClassDataFinder, ResultListener,
    ActionModeCallback {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    companion object {

        /** Removes every entry whose expiry time is not after [now]. */
        @JvmStatic
        fun removeExpired(now: Long, map: HashMap<Any?, Long>) {
            // Keys are collected first and removed afterwards, because removing from a HashMap
            // while iterating its entries throws ConcurrentModificationException. An expiry equal
            // to now counts as expired.
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if (entry.value <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired[i])
            }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewBinderHelper {
            val view = inflater.inflate(LayoutIds.st_bottom_sheet, null, false)
            // id is reassigned before each lookup so the error below names the first missing view.
            var id = ViewIds.bottomSheet
            val bottomSheet = ColorTone.findChildViewById(view, id) as FrameLayout?
            if (bottomSheet != null) {
                val root = view as RelativeLayout
                id = ViewIds.sheetContainer
                if (ColorTone.findChildViewById(view, id) as CoordinatorLayout? != null) {
                    id = ViewIds.stickyContainer
                    val stickyContainer = ColorTone.findChildViewById(view, id) as FrameLayout?
                    if (stickyContainer != null) {
                        // The root fills both first, read by getRoot, and third.
                        return ViewBinderHelper(root, bottomSheet, root, stickyContainer, 26)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /** Fills the placeholders of [path] with the API version and the current host and settings. */
        @JvmStatic
        fun buildPath(helper: ViewBinderHelper, path: String, apiVersion: String): String {
            ApiClient.current
            // check throws IllegalStateException. Example: "v2/_host_/items" passes, but "/v2" and
            // "v2/" throw.
            check(!path.startsWith("/")) { "Path '$path' must not start with a '/'" }
            check(!path.endsWith("/")) { "Path '$path' must not end with a '/'" }
            // Every occurrence of each placeholder is replaced, in this order. Host, lang, country
            // and currency are lowercased with Locale.ROOT so the result does not depend on the
            // device locale. Example: "_apiVersion_/_lang_" with "v2" and lang "FR" gives "v2/fr".
            val withVersion = path.replace("_apiVersion_", apiVersion)
            val host = HostConfig.current.host.lowercase(Locale.ROOT)
            val withHost = withVersion.replace("_host_", host)
            var langSettings: SettingsState? = SettingsCache.state
            if (langSettings == null) {
                ConfigDefaults.entries
                langSettings = DefaultSettings.create()
            }
            val lang = langSettings!!.lang.lowercase(Locale.ROOT)
            val withLang = withHost.replace("_lang_", lang)
            var countrySettings: SettingsState? = SettingsCache.state
            if (countrySettings == null) {
                ConfigDefaults.entries
                countrySettings = DefaultSettings.create()
            }
            val country = countrySettings!!.country.lowercase(Locale.ROOT)
            val withCountry = withLang.replace("_country_", country)
            var currencySettings: SettingsState? = SettingsCache.state
            if (currencySettings == null) {
                ConfigDefaults.entries
                currencySettings = DefaultSettings.create()
            }
            val currency = currencySettings!!.currency.lowercase(Locale.ROOT)
            return withCountry.replace("_currency_", currency)
        }

        /** Bit 1 of [mask] drops [body], bit 2 replaces [headers] with an empty map. */
        @JvmStatic
        fun createRequest(
            helper: ViewBinderHelper,
            body: Any?,
            headers: Map<*, *>?,
            method: RequestMethod?,
            onResult: Function1<*, *>?,
            mask: Int,
        ): ApiRequest {
            // Example: mask 3 sends no body and empty headers; mask 0 keeps both.
            val requestBody = if ((mask and 1) != 0) null else body
            val requestHeaders = if ((mask and 2) != 0) emptyMap<Any?, Any?>() else headers
            return ApiRequest(helper, method, requestBody, requestHeaders, onResult, 6)
        }

        @JvmStatic
        fun formatMinPages(singularRes: Int, pluralRes: Int, props: MinPageProps): String {
            val label = props.label
            val minimum = props.minimum
            val count = props.count
            val string: String
            // Only a count of exactly 1 uses the singular string, whose arguments are (minimum,
            // label). The plural gets (minimum, count, label), so each resource's placeholders
            // must follow its own order.
            if (count == 1) {
                string = ResourcesHolder.resources.getString(singularRes, minimum, label)
            } else {
                string = ResourcesHolder.resources.getString(pluralRes, minimum, count, label)
            }
            return string
        }

        @JvmStatic
        val keepAliveDryRun: ViewBinderHelper
            get() {
                var existing = instance
                if (existing == null) {
                    // Kind 8 takes the else branch of the kind constructor: a lock object and a
                    // main-looper Handler.
                    existing = ViewBinderHelper(8)
                    instance = existing
                }
                return existing
            }
    }

    override fun onResponseReceived(request: Request<*>, response: Response<*>) {
        val entry = response.cacheEntry
        if (entry != null) {
            val currentTimeMillis = System.currentTimeMillis()
            // Waiters share this response only if a cache entry exists and its ttl has not passed.
            // Otherwise the next waiter is resent through onNoUsableResponseReceived.
            if (entry.ttl >= currentTimeMillis) {
                val cacheKey = request.cacheKey
                // Removing the key both takes the waiters and ends the in-flight mark. Delivery
                // happens outside the lock.
                val waiting = synchronized(this) {
                    (this.first as HashMap<String, MutableList<Request<*>>?>).remove(cacheKey)
                }
                if (waiting != null) {
                    if (VolleyLog.DEBUG) {
                        VolleyLog.d("Releasing %d waiting requests for cacheKey=%s.", waiting.size, cacheKey)
                    }
                    for (waitingRequest in waiting) {
                        (this.second as ResponseDelivery).postResponse(waitingRequest, response, null)
                    }
                }
                return
            }
        }
        onNoUsableResponseReceived(request)
    }

    fun pauseTimeout(callback: SnackbarCallback?) {
        synchronized(this.first!!) {
            if (isCurrent(callback)) {
                val record = this.third as SnackbarRecord
                if (!record.paused) {
                    // Removing the messages whose obj is the record cancels its pending timeout.
                    record.paused = true
                    (this.second as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    fun restoreTimeoutIfPaused(callback: SnackbarCallback?) {
        synchronized(this.first!!) {
            if (isCurrent(callback)) {
                val record = this.third as SnackbarRecord
                if (record.paused) {
                    record.paused = false
                    // Restarts the full duration, not the time that was left.
                    scheduleTimeout(record)
                }
            }
        }
    }

    /** -2 never times out, -1 is short and other non-positive durations are long. */
    fun scheduleTimeout(record: SnackbarRecord) {
        var duration = record.duration
        if (duration == -2) {
            return
        }
        // Positive durations are milliseconds as given. Example: 0 becomes 2750.
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500
            } else {
                duration = 2750
            }
        }
        val handler = this.second as Handler
        // Earlier timeouts for the same record are dropped, so at most one is pending.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /** Picks a base URL of the best priority, weighted at random and remembered per priority group. */
    fun selectBaseUrl(baseUrls: ImmutableList<BaseUrl>): BaseUrl? {
        val candidates = filterExcluded(baseUrls)
        // Fewer than two candidates skips weighting; this returns null when everything is
        // excluded.
        if (candidates.size < 2) {
            return Iterables.getFirst(candidates, null) as BaseUrl?
        }
        // The loop below assumes this sort puts equal priorities next to each other, with the
        // group to use first.
        Collections.sort(candidates, IndexedComparator(13) as Comparator<in BaseUrl>)
        val priorityGroup = ArrayList<Pair<String, Int>>()
        var index = 0
        val priority = candidates[0].priority
        var position = 0
        // Collects the leading run of candidates that share candidates[0]'s priority. A run of one
        // followed by another priority returns that single candidate.
        while (position < candidates.size) {
            val baseUrl = candidates[position]
            if (priority == baseUrl.priority) {
                val weight = baseUrl.weight
                val serviceLocation = baseUrl.serviceLocation
                priorityGroup.add(Pair(serviceLocation, weight))
                position++
                continue
            }
            if (priorityGroup.size == 1) {
                return candidates[0]
            }
            break
        }
        // The key is the list of (serviceLocation, weight) pairs, compared by content. The same
        // group always gets the remembered choice until exclusions change it.
        val selectionCache = this.third as HashMap<Any?, BaseUrl?>
        var selected = selectionCache[priorityGroup]
        if (selected == null) {
            val group = candidates.subList(0, priorityGroup.size)
            var totalWeight = 0
            for (i in 0 until group.size) {
                totalWeight += group[i].weight
            }
            // Weights must sum to more than 0, or nextInt throws IllegalArgumentException.
            // Example: weights 1 and 3 give a total of 4; a draw of 0 picks the first, a draw of 1
            // to 3 picks the second.
            val randomWeight = (this.fourth as Random).nextInt(totalWeight)
            var cumulativeWeight = 0
            var chosen: BaseUrl? = null
            while (true) {
                if (index >= group.size) {
                    // Reached only if no cumulative weight exceeds the draw.
                    chosen = Iterables.getLast(group) as BaseUrl
                    break
                }
                val current = group[index]
                chosen = current
                cumulativeWeight += current.weight
                if (randomWeight < cumulativeWeight) {
                    break
                }
                index++
            }
            selectionCache[priorityGroup] = chosen
            return chosen
        }
        return selected
    }

    fun showNextSnackbar() {
        // The queued record becomes current. If its callback is gone, current is cleared and
        // nothing is shown.
        val next = this.fourth as SnackbarRecord?
        if (next != null) {
            this.third = next
            this.fourth = null
            val callback = next.callback.get() as SnackbarCallback?
            if (callback != null) {
                val handler = TransientBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.bar))
            } else {
                this.third = null
            }
        }
    }

    /** Erases the first of [upperBounds], replacing unusable type arguments by star projections. */
    fun eraseUpperBounds(
        substitutor: TypeSubstitutor,
        upperBounds: List<KotlinType>,
        attributes: ErasureTypeAttributes,
    ): Set<KotlinType> = buildSet {
        val iterator = upperBounds.iterator()
        if (iterator.hasNext()) {
            val upperBound = iterator.next()
            val declaration = upperBound.constructor.declarationDescriptor
            val visited = attributes.visitedTypeParameters
            if (declaration is ClassDescriptor) {
                val unwrapped = upperBound.unwrap()
                val erased: UnwrappedType = when (unwrapped) {
                    is FlexibleType -> {
                        var lowerBound = unwrapped.lowerBound
                        if (lowerBound.constructor.parameters.isNotEmpty() &&
                            lowerBound.constructor.declarationDescriptor != null
                        ) {
                            val parameters = lowerBound.constructor.parameters
                            // An argument is kept only if it exists, its parameter was not visited
                            // and the substitution has an entry for its type. Otherwise it becomes
                            // a star projection. The lower and upper bounds of a flexible type use
                            // the same rule.
                            val arguments = parameters.map { parameter ->
                                val argument = upperBound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarProjectionImpl(parameter)
                                }
                            }
                            lowerBound = TypeReplacements.replace(lowerBound, arguments)
                        }
                        var upper = unwrapped.upperBound
                        if (upper.constructor.parameters.isNotEmpty() &&
                            upper.constructor.declarationDescriptor != null
                        ) {
                            val parameters = upper.constructor.parameters
                            val arguments = parameters.map { parameter ->
                                val argument = upperBound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarProjectionImpl(parameter)
                                }
                            }
                            upper = TypeReplacements.replace(upper, arguments)
                        }
                        TypeFactory.flexibleType(lowerBound, upper)
                    }
                    is SimpleType -> {
                        if (unwrapped.constructor.parameters.isNotEmpty() &&
                            unwrapped.constructor.declarationDescriptor != null
                        ) {
                            val parameters = unwrapped.constructor.parameters
                            val arguments = parameters.map { parameter ->
                                val argument = upperBound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarProjectionImpl(parameter)
                                }
                            }
                            TypeReplacements.replace(unwrapped, arguments)
                        } else {
                            unwrapped
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The erased type keeps the original's enhancement and is substituted in OUT
                // variance. An empty bounds list or another kind of declaration adds nothing.
                add(substitutor.safeSubstitute(TypeReplacements.inheritEnhancement(erased, unwrapped), Variance.OUT_VARIANCE))
            } else if (declaration is TypeParameterDescriptor) {
                // A parameter already visited falls back to the default type instead of recursing
                // into its bounds again.
                if (visited != null && visited.contains(declaration)) {
                    add(erasedDefaultType(attributes))
                } else {
                    val bounds = declaration.upperBounds
                    addAll(eraseUpperBounds(substitutor, bounds, attributes))
                }
            }
        }
    }

    fun updateAccessibilityActions() {
        val commonPager = this.fourth as ViewPager2
        // All four page actions are removed first so none stays stale. They are re-added below
        // only when allowed.
        ViewCompat.removeAccessibilityAction(commonPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(commonPager, 0)
        ViewCompat.removeAccessibilityAction(commonPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(commonPager, 0)
        ViewCompat.removeAccessibilityAction(commonPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(commonPager, 0)
        ViewCompat.removeAccessibilityAction(commonPager, android.R.id.accessibilityActionPageDown)
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(commonPager, 0)
        if (commonPager.getAdapter() == null) {
            return
        }
        val itemCount = commonPager.getAdapter()!!.getItemCount()
        if (itemCount == 0) {
            return
        }
        if (!commonPager.r) {
            return
        }

        val pageBackCommand = this.second as PreviousPageCommand
        val pageForwardCommand = this.first as NextPageCommand
        if (commonPager.getOrientation() == 0) {
            val scrollToRight = commonPager.g.P() == 1
            // When commonPager.g.P() returns 1, forward maps to page-left and back to page-right.
            val actionIdForPageForward = if (scrollToRight) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val actionIdForPageBack = if (scrollToRight) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft

            // Forward is offered only while commonPager.d is below itemCount - 1, and back only
            // while it is above 0.
            if (commonPager.d < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(commonPager, AccessibilityAction(actionIdForPageForward, null), pageForwardCommand)
            }
            if (commonPager.d > 0) {
                ViewCompat.replaceAccessibilityAction(commonPager, AccessibilityAction(actionIdForPageBack, null), pageBackCommand)
            }
        } else {
            if (commonPager.d < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(commonPager, AccessibilityAction(android.R.id.accessibilityActionPageDown, null), pageForwardCommand)
            }
            if (commonPager.d > 0) {
                ViewCompat.replaceAccessibilityAction(commonPager, AccessibilityAction(android.R.id.accessibilityActionPageUp, null), pageBackCommand)
            }
        }
    }

    override fun onCreateActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = this.fourth as SimpleArrayMap<Any?, Any?>
        // Wrappers are cached per MenuBuilder so create and prepare pass the same Menu.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(this.second as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (this.first as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    override fun onDestroyActionMode(mode: SupportActionMode) {
        val wrapper = getActionModeWrapper(mode)
        (this.first as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    override fun parseToLegacySubtitle(offset: Int, length: Int, data: ByteArray): Subtitle {
        return d0_2.g(this, data, length)
    }

    /** Decodes PGS segments: 20 palette, 21 bitmap, 22 presentation, 128 end of display set. */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: Consumer<CuesWithTiming>,
    ) {
        val buffer = this.first as ParsableByteArray
        buffer.reset(offset + length, data)
        buffer.setPosition(offset)
        // When the first byte is 120, the data goes through Util.maybeInflate; parsing uses the
        // inflated bytes only if that returns true. The Inflater is created once and reused.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            if (this.fourth as Inflater? == null) {
                this.fourth = Inflater()
            }
            val inflater = this.fourth as Inflater
            val inflatedBuffer = this.second as ParsableByteArray
            if (Util.maybeInflate(buffer, inflatedBuffer, inflater)) {
                val inflatedData = inflatedBuffer.data
                buffer.reset(inflatedBuffer.limit, inflatedData)
            }
        }
        val cueBuilder = this.third as CueBuilder
        // The builder is cleared at the start of each call, so a display set never carries over
        // from an earlier call.
        cueBuilder.planeWidth = 0
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        val bitmapData = cueBuilder.bitmapData as ParsableByteArray
        bitmapData.reset(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<Cue>()
        // Each segment is a 1-byte type, a 2-byte length and a body, so fewer than 3 bytes left
        // cannot start a segment.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            val cue: Cue?
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                val colors = cueBuilder.colors
                if (sectionType != 128) {
                    when (sectionType) {
                        // A palette body is 2 bytes followed by 5-byte entries, so the length must
                        // leave a remainder of 2. Example: length 12 gives 12 / 5 = 2 entries.
                        // Indexes not listed stay 0 after the fill.
                        20 -> if (sectionLength % 5 == 2) {
                            buffer.skipBytes(2)
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (i in 0 until entryCount) {
                                val index = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // YCbCr to ARGB, with each channel clamped to 0..255 and alpha in
                                // the top byte. Example: Y 128, Cr 128, Cb 128, alpha 255 gives
                                // 0xFF808080.
                                val redAndAlpha = Util.constrainValue((1.402 * cr + y).toInt(), 0, 255) shl 16 or (alpha shl 24)
                                colors[index] = Util.constrainValue((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8 or
                                    redAndAlpha or
                                    Util.constrainValue((cb * 1.772 + y).toInt(), 0, 255)
                            }
                            cueBuilder.colorsSet = true
                        }
                        21 -> run bitmap@{
                            // A bitmap segment skips 3 bytes and then reads a flag byte. A high
                            // bit marks the first fragment, which also carries a 24-bit total
                            // length and the width and height. That total includes the 4 size
                            // bytes, so bitmapData is sized totalLength - 4. Later fragments
                            // append until bitmapData is full.
                            if (sectionLength < 4) {
                                return@bitmap
                            }
                            buffer.skipBytes(3)
                            val isBaseSection = (0x80 and buffer.readUnsignedByte()) != 0
                            var remainingLength = sectionLength - 4
                            if (isBaseSection) {
                                if (remainingLength < 7) {
                                    return@bitmap
                                }
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@bitmap
                                }
                                cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.reset(totalLength)
                                // 11 is the 4 header bytes plus 7 size bytes. Example: a first
                                // fragment with sectionLength 100 copies up to 89 pixel bytes.
                                remainingLength = sectionLength - 11
                            }
                            val bitmapPosition = bitmapData.position
                            val bitmapLimit = bitmapData.limit
                            if (bitmapPosition < bitmapLimit && remainingLength > 0) {
                                val bytesToRead = Math.min(remainingLength, bitmapLimit - bitmapPosition)
                                buffer.readBytes(bitmapPosition, bytesToRead, bitmapData.data)
                                bitmapData.setPosition(bitmapPosition + bytesToRead)
                            }
                        }
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {}
                    }
                    cue = null
                } else {
                    // The end segment emits a cue only if plane and bitmap sizes are non-zero,
                    // every bitmap byte has arrived (position equals limit) and a palette was set.
                    // All state is cleared afterwards either way.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 &&
                        cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0 &&
                        bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && cueBuilder.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val argbBitmapData = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length decoding. A non-zero byte is one pixel with that palette
                        // index. A zero is followed by a flag byte: 0 alone ends a line and adds
                        // no pixels. Bit 0x40 makes the run length 14 bits (6 bits plus the next
                        // byte). Bit 0x80 takes the colour from the next byte; without it the run
                        // is 0. Example: 00 85 03 fills 5 pixels with colors[3].
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val nextPixelIndex: Int
                            if (colorIndex != 0) {
                                nextPixelIndex = pixelIndex + 1
                                argbBitmapData[pixelIndex] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    (switchBits and 0x3f) shl 8 or bitmapData.readUnsignedByte()
                                }
                                val color = if ((switchBits and 0x80) == 0) 0 else colors[bitmapData.readUnsignedByte()]
                                nextPixelIndex = runLength + pixelIndex
                                Arrays.fill(argbBitmapData, pixelIndex, nextPixelIndex, color)
                            }
                            pixelIndex = nextPixelIndex
                        }
                        val bitmap = Bitmap.createBitmap(
                            argbBitmapData,
                            cueBuilder.bitmapWidth,
                            cueBuilder.bitmapHeight,
                            Bitmap.Config.ARGB_8888,
                        )
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        // Position and size are fractions of the plane. Example: on a 1920x1080
                        // plane, a 960x120 bitmap at (480, 900) gives x 0.25, y about 0.833, width
                        // 0.5 and height about 0.111.
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = Cue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
                            Int.MIN_VALUE, 0.0f,
                        )
                    } else {
                        cue = null
                    }
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.colorsSet = false
                }
                // Jumping to the next segment skips any body bytes the branch above did not read,
                // such as fragment bytes beyond bitmapData's limit.
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun parse(data: ByteArray, outputOptions: OutputOptions, output: ValueConsumer<CuesWithTiming>) {
        d0_2.f(this, data, outputOptions, output)
    }

    override fun onPrepareActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = this.fourth as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(this.second as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (this.first as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    override fun findClassData(classId: ClassId): ClassData? {
        // An unknown ClassId returns null.
        val classProto = (this.fourth as LinkedHashMap<Any?, ProtoClass>)[classId] ?: return null
        val source = (this.third as Function1<ClassId, SourceElement>).invoke(classId)
        val nameResolver = this.first as NameResolver
        val metadataVersion = this.second as BinaryVersion
        return ClassData(nameResolver, classProto, metadataVersion, source)
    }


    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /** Drops expired exclusions and returns the base URLs whose service location and priority are not excluded. */
    fun filterExcluded(baseUrls: ImmutableList<BaseUrl>): ArrayList<BaseUrl> {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Both maps hold expiry times in elapsedRealtime, which is not affected by wall-clock
        // changes. Expired exclusions are pruned on every call so they lapse.
        val excludedServiceLocations = this.first as HashMap<Any?, Long>
        removeExpired(elapsedRealtime, excludedServiceLocations)
        val excludedPriorities = this.second as HashMap<Any?, Long>
        removeExpired(elapsedRealtime, excludedPriorities)
        val candidates = ArrayList<BaseUrl>()
        for (i in 0 until baseUrls.size) {
            val baseUrl = baseUrls[i]
            if (!excludedServiceLocations.containsKey(baseUrl.serviceLocation) &&
                !excludedPriorities.containsKey(baseUrl.priority)
            ) {
                candidates.add(baseUrl)
            }
        }
        return candidates
    }

    fun cancelSnackbar(record: SnackbarRecord, event: Int): Boolean {
        // Without a callback nothing is cancelled and false is returned.
        val callback = record.callback.get() as SnackbarCallback?
        if (callback != null) {
            (this.second as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar))
            return true
        }
        return false
    }

    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // A new item wrapper is made on every click; only menus are cached.
        val wrappedItem = MenuItemWrapper(this.second as Context, item as SupportMenuItem)
        return (this.first as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /** Depth-first visit that appends [node] after all of its dependencies. */
    fun dfs(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already emitted are skipped, so shared dependencies appear once. Meeting a node
        // still in visiting means it was reached again on the current path. Example: edges a to b
        // and b to c give [c, b, a].
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (this.second as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<Any?>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                dfs(edges[i], result, visiting)
            }
        }
        visiting.remove(node)
        result.add(node)
    }

    fun getActionModeWrapper(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = this.third as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            // The list only grows here; each new mode adds a wrapper.
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(this.second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    fun erasedDefaultType(attributes: ErasureTypeAttributes): UnwrappedType {
        // The default type with star-projected arguments is used; the lazily built error type from
        // third is the fallback.
        val defaultType = attributes.defaultType
        if (defaultType != null) {
            val replaced = TypeUtils.replaceArgumentsWithStarProjections(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (this.third as Lazy<ErrorType>).value
    }

    override fun onResult(results: HashMap<*, *>) {
        val context = this.first as Context
        // collect runs even when the check fails; its result is then dropped.
        val collected = ResultChecker.collect(context, this.second as List<*>)
        val passed = ResultChecker.check(context)
        val receiver = this.third as ResultReceiver
        if (passed) {
            receiver.deliver(collected)
        } else {
            receiver.deliverNone()
        }
    }

    fun getErasedUpperBound(typeParameter: TypeParameterDescriptor, typeAttr: ErasureTypeAttributes): KotlinType {
        // Results are memoized per (parameter, attributes) in the storage manager created by the
        // kind 21 constructor.
        val key = UpperBoundErasureKey(typeParameter, typeAttr)
        return (this.fourth as MemoizedFunction<UpperBoundErasureKey, KotlinType>).invoke(key)
    }

    override fun reset() {}

    fun globalToLocal(globalViewType: Int): Int {
        val globalToLocal = this.second as SparseIntArray
        val indexOfKey = globalToLocal.indexOfKey(globalViewType)
        // Only types issued by localToGlobal on this instance are known.
        if (indexOfKey < 0) {
            throw IllegalStateException(
                "requested global type $globalViewType does not belong to the adapter:" + (this.third as P_2).c
            )
        }
        return globalToLocal.valueAt(indexOfKey)
    }

    fun isCurrent(callback: SnackbarCallback?): Boolean {
        val current = this.third as SnackbarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /** True when [descriptor] is this scope's descriptor or one of its parents'. */
    fun containsDescriptor(descriptor: Descriptor): Boolean {
        // Walks up the parent chain in first; a null parent ends with false.
        if (this.second as Descriptor? != descriptor) {
            val parent = this.first as ViewBinderHelper?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    fun localToGlobal(localViewType: Int): Int {
        val localToGlobal = this.first as SparseIntArray
        val indexOfKey = localToGlobal.indexOfKey(localViewType)
        // An unseen local type takes the next value of storage.b. It is recorded in storage.a and
        // in both maps so globalToLocal can reverse it. Example: local 0 with b at 5 becomes
        // global 5, and b becomes 6.
        if (indexOfKey > -1) {
            return localToGlobal.valueAt(indexOfKey)
        }
        val storage = this.fourth as w_2
        val globalViewType = storage.b
        storage.b = globalViewType + 1
        storage.a.put(globalViewType, this.third as P_2)
        localToGlobal.put(localViewType, globalViewType)
        (this.second as SparseIntArray).put(globalViewType, localViewType)
        return globalViewType
    }

    /** Returns true when a request with the same cache key is already in flight and this one was parked. */
    @Synchronized
    fun addToWaitingIfInFlight(request: Request<*>): Boolean {
        val cacheKey = request.cacheKey
        val waitingRequests = this.first as HashMap<String, MutableList<Request<*>>?>
        // A key mapped to null means one request is in flight and none are waiting. The list is
        // created on the first waiter.
        if (waitingRequests.containsKey(cacheKey)) {
            var waiting = waitingRequests[cacheKey]
            if (waiting == null) {
                waiting = ArrayList()
            }
            request.addMarker("waiting-for-response")
            waiting.add(request)
            waitingRequests[cacheKey] = waiting
            if (VolleyLog.DEBUG) {
                VolleyLog.v("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        }
        // Marks the key as in flight and registers this listener, so completion releases or
        // resends the requests parked behind it.
        waitingRequests[cacheKey] = null
        request.setNetworkRequestCompleteListener(this)
        if (VolleyLog.DEBUG) {
            VolleyLog.v("new request, sending to network %s", cacheKey)
        }
        return false
    }

    fun setupAccessibility(recyclerView: RecyclerView) {
        recyclerView.setImportantForAccessibility(0x2) // IMPORTANT_FOR_ACCESSIBILITY_NO
        this.third = PagerObserver(this, 1)
        val viewPagerView = this.fourth as ViewPager2
        if (viewPagerView.getImportantForAccessibility() == 0x0) {
            viewPagerView.setImportantForAccessibility(0x1) // IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    @Synchronized
    override fun onNoUsableResponseReceived(request: Request<*>) {
        val cacheKey = request.cacheKey
        val waitingRequests = this.first as HashMap<String, MutableList<Request<*>>?>
        // The first waiter becomes the new in-flight request and the rest stay parked behind it,
        // so the key stays present. A null or empty list just drops the key, and the next request
        // goes to the network.
        val waiting = waitingRequests.remove(cacheKey)
        if (waiting != null && !waiting.isEmpty()) {
            if (VolleyLog.DEBUG) {
                VolleyLog.d("%d waiting requests for cacheKey=%s; resend to network", waiting.size, cacheKey)
            }
            val nextInLine = waiting.removeAt(0)
            waitingRequests[cacheKey] = waiting
            nextInLine.setNetworkRequestCompleteListener(this)
            if (this.third as CacheDispatcher? != null) {
                val networkQueue = this.fourth as BlockingQueue<Request<*>>?
                if (networkQueue != null) {
                    try {
                        networkQueue.put(nextInLine)
                    } catch (e: InterruptedException) {
                        VolleyLog.e("Couldn't add request to queue. %s", e.toString())
                        Thread.currentThread().interrupt()
                        (this.third as CacheDispatcher).quit()
                    }
                }
            }
        }
    }


    constructor(minPageProps: MinPageProps, title: String?, subtitle: String?, type: CustoType) {
        this.kind = 19
        this.first = minPageProps
        this.second = title
        this.third = subtitle
        this.fourth = type
    }

    constructor(provider: ApiProvider?) {
        this.kind = 21
        val typeFactory = TypeFactory()
        this.first = provider
        this.second = typeFactory
        val storageManager = LockBasedStorageManager("Type parameter upper bound erasure results")
        this.third = lazy(TypeLambda(this, 2))
        this.fourth = storageManager.createMemoizedFunction(TaskFunction(this, 4))
    }

    constructor(provider: ApiProvider, repository: Repository?, configSource: ConfigSource?, session: SessionManager?) {
        this.kind = 28
        this.first = provider
        this.second = repository
        this.third = configSource
        this.fourth = session
    }

    constructor(
        packageFragment: ProtoPackageFragment,
        nameResolver: NameResolverImpl?,
        metadataVersion: JvmMetadataVersion?,
        sourceLookup: SourceLookup?,
    ) {
        this.kind = 10
        this.first = nameResolver
        this.second = metadataVersion
        this.third = sourceLookup
        val classList = packageFragment.classList as List<ProtoClass>
        // Classes are keyed by the ClassId resolved from fqName; associateBy keeps the last class
        // for a duplicate id.
        this.fourth = classList.associateBy { NameResolverUtil.getClassId(this.first as NameResolver, it.fqName) }
    }

    constructor(source: ResultSource?, transformer: ResultTransformer?, sink: ResultSink?) {
        this.kind = 15
        this.fourth = ResultWatcher(this)
        this.first = source
        this.second = transformer
        this.third = sink
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 parses PGS, with the Inflater in fourth created on demand. Kind 18 builds
        // dependency order, and kind 25 selects base URLs. Any other kind gets the snackbar lock
        // and Handler.
        when (kind) {
            9 -> {
                this.first = ParsableByteArray()
                this.second = ParsableByteArray()
                this.third = CueBuilder(1)
            }
            18 -> {
                this.first = SimplePool(10)
                this.second = SimpleArrayMap<Any?, Any?>(0)
                this.third = ArrayList<Any?>()
                this.fourth = HashSet<Any?>()
            }
            24 -> {}
            25 -> {
                val random = Random()
                this.third = HashMap<Any?, BaseUrl?>()
                this.fourth = random
                this.first = HashMap<Any?, Long>()
                this.second = HashMap<Any?, Long>()
            }
            29 -> {
                this.first = null
                this.second = ArrayList<Any?>()
                this.third = null
                this.fourth = ""
            }
            else -> {
                this.first = Any()
                this.second = Handler(Looper.getMainLooper(), HandlerCallback(this, 1))
            }
        }
    }

    constructor(message: x0_2?, schema: z0_2?, target: OutputTarget?) {
        this.kind = 4
        this.first = message
        this.second = ""
        this.third = schema
        this.fourth = target
    }

    constructor(checker: ResultChecker?, context: Context?, items: ArrayList<*>?, receiver: ResultReceiver?) {
        this.kind = 16
        this.fourth = checker
        this.first = context
        this.second = items
        this.third = receiver
    }

    constructor(cacheDispatcher: CacheDispatcher?, networkQueue: PriorityBlockingQueue<*>?, delivery: ResponseDelivery?) {
        this.kind = 6
        this.first = HashMap<String, MutableList<Request<*>>?>()
        this.second = delivery
        this.third = cacheDispatcher
        this.fourth = networkQueue
    }

    /** Indexes every emoji of [metadataList] by its codepoint. */
    constructor(typeface: Typeface?, metadataList: MetadataList) {
        this.kind = 0
        this.fourth = typeface
        this.first = metadataList
        this.third = EmojiNode(1024)
        // A field offset of 0 means the list is absent, giving 0 items. Otherwise the stored
        // relative offset leads to the vector, whose first int is its length.
        val listOffset = metadataList.offset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            listLength = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per item leave room for a surrogate pair. Character.toChars writes 1 or 2
        // chars at index * 2; for example, U+1F600 takes both.
        this.second = CharArray(listLength * 2)
        val itemsOffset = metadataList.offset(6)
        val itemCount: Int
        if (itemsOffset != 0) {
            val vectorPosition = itemsOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            itemCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }
        for (index in 0 until itemCount) {
            val metadata = EmojiMetadata(this, index)
            val item: MetadataItem = metadata.getMetadataItem()
            val idOffset = item.offset(4)
            // A missing id field gives codepoint 0.
            val codepoint = if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0
            val charIndex = index * 2
            Character.toChars(codepoint, this.second as CharArray, charIndex)
            d_2.K("invalid metadata codepoint length", metadata.getCodepointsLength() > 0)
            val end = metadata.getCodepointsLength() - 1
            (this.third as EmojiNode).put(metadata, 0, end)
        }
    }

    constructor(context: Context?, callback: ActionMode.Callback?) {
        this.kind = 17
        this.second = context
        this.first = callback
        this.third = ArrayList<ActionModeWrapper?>()
        this.fourth = SimpleArrayMap<Any?, Any?>()
    }

    constructor(storage: w_2?, adapterWrapper: P_2?) {
        this.kind = 5
        this.fourth = storage
        this.first = SparseIntArray(1)
        this.second = SparseIntArray(1)
        this.third = adapterWrapper
    }

    constructor(classDescriptor: DeserializedClassDescriptor) {
        this.kind = 14
        this.fourth = classDescriptor
        val enumEntries = classDescriptor.classProto.enumEntryList as List<ProtoEnumEntry>
        // Enum entries are keyed by resolved name; a duplicate name keeps the last entry.
        this.first = enumEntries.associateBy {
            NameResolverUtil.getName(classDescriptor.context.nameResolver as NameResolver, it.name)
        }
        val descriptor = this.fourth as DeserializedClassDescriptor
        val storageManager = (descriptor.context.components as DeserializationComponents).storageManager
        val function = BoundFunction(1, this, descriptor)
        this.second = (storageManager as LockBasedStorageManager).createNullableMemoizedFunction(function)
        val lazyStorageManager =
            ((this.fourth as DeserializedClassDescriptor).context.components as DeserializationComponents).storageManager
        val computation = IndexedFunction(this, 24)
        val lockBased = lazyStorageManager as LockBasedStorageManager
        this.third = LazyValue(lockBased, computation)
    }

    constructor(viewPager: ViewPager2?) {
        this.kind = 1
        this.fourth = viewPager
        this.first = NextPageCommand(this)
        this.second = PreviousPageCommand(this)
    }
}
