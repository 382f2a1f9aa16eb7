/*
 * Wraps one untyped delegate object and offers many unrelated operations, each of which casts that
 * object to the one type it needs: a status flow, a pointer snapshot map, a parcel, a record
 * store, a login fragment, a lazy list state, a URL parameter builder, an input stream, a media
 * codec, a content info builder, an animation spec and others. The constructor used decides which
 * methods work, and calling a method built for a different type fails with a ClassCastException.
 * The only shared state is the delegate itself. Some methods build on others: writeTextUnit writes
 * through writeByte2 and writeFloat2, readUnsignedShortPair reads through readUnsignedByteAsShort,
 * and computeScrollOffset uses getAverageItemSize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.wrapper

import android.content.ClipData
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver

import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec

import androidx.media3.exoplayer.audio.AudioRendererEventListener

import androidx.collection.LruCache as SizedCache

import com.google.android.material.behavior.SwipeDismissBehavior
import com.valnoro.polabox.login.choice.LoginChoiceProviderFragment
import com.valnoro.polabox.utils.enums.OAuthLogin

import config.ComponentConfig

import factory.Component
import factory.ComponentRequest

import factoryimpl.DefaultComponent

import androidx.compose.ui.input.pointer.PointerInputEvent

import androidx.compose.ui.input.pointer.PositionCalculator

import io.ktor.http.ParametersBuilder as ValuesBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLParameterValue

import java.io.EOFException


import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashSet

import androidx.compose.foundation.text.MappedKeys as KeyCodes
import app.bridge2.MultiAdapter

import kotlin.math.abs
import kotlin.math.min

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState as Prefetcher
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle
import androidx.compose.ui.unit.Constraints

import androidx.compose.foundation.lazy.LazyListState as ListScrollState

import logging.Logger




import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import androidx.compose.ui.input.pointer.PointerInputEventData as PointerData
import pointer.PointerSnapshot

import androidx.compose.ui.input.pointer.InternalPointerEvent as PointerBatch

import androidx.core.util.Pools.SimplePool

import androidx.compose.foundation.MutatePriority as ScrollPriority


import common.core.logging.CrashReporter

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.TargetApproachAnimation

import signin.SignInCallback


import androidx.collection.LongSparseArray as LongMap

import status.Final
import status.Initial
import status.Pending
import status.Ranked
import status.Status

import app.datastore.CustoTemplateConfig as KeyValueStore
import app.datastore.FindStoreRecord
import app.datastore.SaveSerializedData
import animation.AnimationSource


import androidx.compose.animation.core.AnimationVector as MotionVector
import androidx.compose.animation.core.VectorizedAnimationSpec

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType


import androidx.core.view.ContentInfoCompat as ContentPayload
import androidx.core.view.SoftwareKeyboardControllerCompat


open class ObjectDelegate : SignInCallback {
    /**
     * The single object every method casts to its own expected type. Because it is public and
     * mutable, replacing it changes which methods can run.
     */
    @JvmField
    var delegate: Any? = null

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on other threads. Nothing in this
         * class assigns it.
         */
        @Volatile
        @JvmField
        var instance: ObjectDelegate? = null
    }

    constructor()

    constructor(builder: ValuesBuilder) {
        delegate = builder
    }

    /**
     * The integer selects which fresh object becomes the delegate. Any value not listed yields an
     * empty HashSet, which is the type getUnmodifiableKeys expects.
     */
    constructor(i: Int) {
        when (i) {
            28 -> delegate = MutableStateFlow<Status>(Initial)
            3 -> delegate = LongMap<PointerSnapshot>()
            // A pool that keeps at most five released instances.
            20 -> delegate = SimplePool<Any>(5)
            // With the default size of one per entry, the cache holds at most 18 entries before it
            // evicts the least recently used one.
            14 -> delegate = SizedCache<Any, Any>(18)
            5 -> delegate = ComponentConfig()
            // A float spring spec of the kind animateValue wraps when an object is built this way.
            7 -> delegate = spring<Float>(stiffness = Spring.StiffnessMediumLow)
            else -> {
                delegate = HashSet<Any>()
            }
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(view: View) {
        // The compat controller drives the insets controller on API 30 and above and the input
        // method manager below.
        delegate = SoftwareKeyboardControllerCompat(view)
    }

    /**
     * ContentInfo.Builder exists only from API 31. The int is passed to the platform builder as
     * the content source. setFlags, setExtras, setLinkUri and build then work on this builder.
     */
    constructor(data: ClipData, i: Int) {
        delegate = ContentInfo.Builder(data, i)
    }

    /**
     * Only valid when the delegate is the status flow created by constructor value 28.
     */
    fun getState(): Status {
        return (delegate as MutableStateFlow<*>).value as Status
    }

    // Replaces the state unless the current one is final or ranks at least as high.
    fun setState(newState: Status) {
        @Suppress("UNCHECKED_CAST")
        val flow = delegate as MutableStateFlow<Status>
        // This loop retries because another thread may change the value between the read and
        // compareAndSet. The swap succeeds only if the value still equals the one just read, so
        // every decision is made against the live state. Example: current Ranked with priority 2
        // and a new Ranked with priority 3 gives a swap. A new state with priority 2 keeps the
        // current one.
        while (true) {
            val current = flow.value
            val next = when (current) {
                is Pending, Initial -> newState
                is Ranked -> if (newState.priority > current.priority) newState else current
                is Final -> current
            }
            // When next is the current value, as happens for Final, the swap still succeeds, so
            // the loop ends without changing anything.
            if (flow.compareAndSet(current, next)) return
        }
    }

    fun getUnmodifiableKeys(): Set<Any?> {
        // Locks on the set while wrapping it. The returned read-only view is backed by the same
        // set, so later additions show through it.
        synchronized(delegate as HashSet<*>) {
            return Collections.unmodifiableSet(delegate as HashSet<*>)
        }
    }

    /**
     * Pairs each pointer in the event with the last stored snapshot for the same id, so every
     * change carries both its previous and its current time, position and down flag.
     */
    internal fun getEntries(event: PointerInputEvent, positionSource: PositionCalculator): PointerBatch {
        val changes = event.pointers
        val size = changes.size
        val result = LongMap<PointerChange>(size)
        val count = changes.size
        for (index in 0 until count) {
            val data = changes[index]
            val id = data.id.value
            @Suppress("UNCHECKED_CAST")
            val previous = delegate as LongMap<PointerSnapshot>
            val snapshot = previous.get(id)
            val previousTime: Long
            val previousPosition: androidx.compose.ui.geometry.Offset
            val previousDown: Boolean
            // On the first sighting of an id, the previous values equal the current ones and
            // previousDown is false. A new press therefore reads as going down with no movement.
            if (snapshot == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            }
            else {
                // Snapshots keep screen positions. Converting them with the current calculator
                // puts the previous position in the same local space as data.position, even if the
                // layout moved between events.
                previousPosition = positionSource.screenToLocal(snapshot.screenPosition)
                previousTime = snapshot.uptime
                previousDown = snapshot.down
            }
            // Every change starts out unconsumed.
            result.put(id, PointerChange(
                data.id, data.uptime, data.position, data.down, data.pressure, previousTime, previousPosition, previousDown, false, data.type, data.historical, data.scrollDelta, data.originalEventPosition
            ))
            val key = id
            // A snapshot is kept only while the pointer is down. On release its entry is removed,
            // so the next press of that id counts as a first sighting again.
            if (data.down) previous.put(key, PointerSnapshot(data.uptime, data.positionOnScreen, data.down))
            else previous.remove(key)
        }
        return PointerBatch(result, event)
    }

    fun writeByte2(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }
    fun writeFloat2(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }
    /**
     * Writes a type tag byte and then, for a specified unit, its float value. Example: 12.sp
     * writes byte 1 and then 12.0f, while an unspecified unit writes only byte 0. A reader must
     * read the tag first and read the float only when the tag is nonzero.
     */
    fun writeTextUnit(unit: Long) {
        val j: Int
        val type = TextUnit(unit).type
        if (type == TextUnitType.Unspecified) j = 0
        else if (type == TextUnitType.Sp) j = 1
        else j = if (type == TextUnitType.Em) 2 else 0
        writeByte2(j.toByte())
        if (TextUnit(unit).type != TextUnitType.Unspecified) {
            writeFloat2(TextUnit(unit).value)
        }
    }

    /** The record store that loadStoreValue and saveStoreValue work on. */
    @Suppress("UNCHECKED_CAST")
    val dataStore: KeyValueStore<Any> get() = delegate as KeyValueStore<Any>

    /** Null when nothing was saved yet. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> loadStoreValue(): T {
        val store = delegate as KeyValueStore<Any>
        // Loading and saving both use the fixed key "store_key", so one value is kept per store.
        // The work runs on the store's own dispatcher. The cast to T is unchecked, so asking for
        // the wrong type fails only where the result is used.
        return withContext(store.dispatcher, FindStoreRecord(store, "store_key", null)) as T
    }

    suspend fun saveStoreValue(value: Any?) {
        val store = delegate as KeyValueStore<Any>
        withContext(store.dispatcher, SaveSerializedData("store_key", store, value))
    }

    override fun startOAuthLogin(email: String, nonce: String) {
        val viewModel = (delegate as LoginChoiceProviderFragment).viewModel
        val login = OAuthLogin.GOOGLE
        // Launched in viewModelScope, so the login call is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch { viewModel.loginWithOAuth(login, email) }
    }

    override fun onLoginCancelled() {
        (delegate as LoginChoiceProviderFragment).viewModel.loadingState.setValue(false)
    }

    fun onAudioSinkError(audioSinkError: Exception) {
        Logger.log("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        // The renderer's event dispatcher posts the error to its listener's handler, if it has one.
        (delegate as AudioRendererEventListener.EventDispatcher).audioSinkError(audioSinkError)
    }

    /**
     * A null prefetcher yields a handle that does nothing. The prefetch state's scheduler makes one post
     * serve every request queued before it runs.
     */
    fun schedule(index: Int, constraints: Long): PrefetchHandle {
        // A prefetch state that no lazy layout has attached hands back its handle that does nothing.
        val prefetcher = delegate as Prefetcher? ?: Prefetcher()
        // The long is taken as the packed value of a Constraints.
        return prefetcher.schedulePrefetch(index, Constraints(constraints))
    }
    fun onReset() {
    }
    fun logCompressedProfile() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }
    /**
     * Turns a result code into its name. Code 9 and any unlisted code give an empty message.
     */
    fun onInstallResult(code: Int, caughtException: Any?) {
        val message: String
        when (code) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> message = ""
        }
        // Only codes 6, 7 and 8 are logged as errors with the exception attached, which therefore
        // has to be a Throwable or null. Every code, logged either way, is then set as the
        // receiver's result code.
        if (code == 6 || code == 7 || code == 8) {
            Log.e(
                "ProfileInstaller", message, caughtException as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", message)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Runs the block with default scroll priority. Under the list state's mutex, a new scroll of
     * equal or higher priority cancels the one in progress.
     */
    suspend fun runWithDispatcher(block: suspend ScrollScope.() -> Unit) {
        (delegate as ListScrollState).scroll(ScrollPriority.Default, block)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun animateValue(scope: ScrollScope, offset: Float, velocity: Float, onRemainingDistance: (Float) -> Unit): Any {
        return TargetApproachAnimation(delegate as AnimationSpec<Float>).approachAnimation(scope, offset, velocity, onRemainingDistance)
    }

    fun shutdown() {
    }

    /**
     * Estimates the pixel distance to an item by counting the items from the first visible one to
     * the target and multiplying by the average size. It adds the offset, clamped to one average
     * size and keeping its sign, and then subtracts how far the first visible item is already
     * scrolled. Example: average 100, first visible index 2 scrolled by 30, target index 5 and
     * offset 250 give 300 + 100 - 30 = 370. An offset of -40 gives 300 - 40 - 30 = 230.
     */
    fun computeScrollOffset(index: Int, offset: Int): Float {
        val averageSize = getAverageItemSize()
        val state = delegate as ListScrollState
        val distance = index - state.firstVisibleItemIndex
        val clamped = min(abs(offset), averageSize)
        return (averageSize * distance).toFloat() + (
                if (offset < 0) {
                    clamped * -1
                } else {
                    clamped
                }
                ) - state.firstVisibleItemScrollOffset
    }

    /**
     * The name is encoded before the lookup because setHeader and putAllHeaders store encoded
     * keys. Values are decoded with plus read as a space. Returns null when the name is absent.
     */
    fun getHeaderValues(name: String): List<String>? {
        return (delegate as ValuesBuilder).getAll(
            name.encodeURLParameter()
        )?.map {
            it.decodeURLQueryComponent(plusIsSpace = true)
        }
    }

    fun getFirstOffset(): Int {
        // Index of the first visible item, or 0 when nothing is visible.
        return (delegate as ListScrollState).layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    }

    fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }
    override fun onIllegalArgument(e: IllegalArgumentException) {
        (delegate as LoginChoiceProviderFragment).viewModel.loadingState.setValue(false)
        CrashReporter.logError(e)
    }

    /**
     * Offset of the visible item with this index. A result of 0 can mean either that the item is
     * not visible or that it sits at offset 0.
     */
    fun getItemSpan(index: Int): Int {
        return (delegate as ListScrollState).layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == index
        }?.offset ?: 0
    }

    @Throws(IOException::class)
    fun skip(count: Long): Long {
        val stream = delegate as InputStream
        if (count < 0L) return 0L
        var remaining: Long = count
        while (remaining > 0L) {
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) break
            remaining--
        }
        return (count - remaining)
    }

    @Throws(IOException::class)
    fun readUnsignedByteAsShort(): Short {
        val read = (delegate as InputStream).read()
        // read yields 0 to 255, or -1 at the end. The end becomes an EOFException, so the result
        // is always within 0 to 255.
        if (read == -1) {
            throw EOFException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    fun readUnsignedShortPair(): Int {
        // Big-endian: Kotlin evaluates the left operand first, so the first byte read is the high
        // one. Example: bytes 0x01 and 0x02 give 258.
        return (readUnsignedByteAsShort().toInt() shl 8) or (readUnsignedByteAsShort().toInt())
    }

    fun start() {
    }
    fun setExtras(bundle: Bundle) {
        (delegate as ContentInfo.Builder).setExtras(bundle)
    }
    /**
     * Modifier branches are tried in order, so Ctrl with Alt takes the Ctrl branch. Shift with
     * Ctrl and an unlisted key does not fall back to the Ctrl-only mapping. Any zero result,
     * including when no modifier is held, is handed to the adapter's x.
     */
    fun mapKeyEventAction(event: KeyEvent): Int {
        return when {
            event.isShiftPressed && event.isCtrlPressed -> {
                val keyCode = androidx.compose.ui.input.key.Key(event.keyCode)
                when {
                    keyCode == KeyCodes.DirectionLeft -> 35
                    keyCode == KeyCodes.DirectionRight -> 36
                    keyCode == KeyCodes.DirectionUp -> 38
                    keyCode == KeyCodes.DirectionDown -> 37
                    else -> 0
                }
            }
            event.isCtrlPressed -> {
                val keyCode = androidx.compose.ui.input.key.Key(event.keyCode)
                when {
                    keyCode == KeyCodes.DirectionLeft -> 4
                    keyCode == KeyCodes.DirectionRight -> 3
                    keyCode == KeyCodes.DirectionUp -> 6
                    keyCode == KeyCodes.DirectionDown -> 5
                    keyCode == KeyCodes.H -> 20
                    keyCode == KeyCodes.Delete -> 23
                    keyCode == KeyCodes.Backspace -> 22
                    keyCode == KeyCodes.Backslash -> 43
                    else -> 0
                }
            }
            event.isShiftPressed -> {
                val keyCode = androidx.compose.ui.input.key.Key(event.keyCode)
                when {
                    keyCode == KeyCodes.MoveHome -> 41
                    keyCode == KeyCodes.MoveEnd -> 42
                    else -> 0
                }
            }
            event.isAltPressed -> {
                val keyCode = androidx.compose.ui.input.key.Key(event.keyCode)
                when {
                    keyCode == KeyCodes.Backspace -> 24
                    keyCode == KeyCodes.Delete -> 25
                    else -> 0
                }
            }
            else -> 0
        }.let {
            if (it == 0) (delegate as MultiAdapter).x(event) else it
        }
    }

    fun resetLayout(index: Int, scrollOffset: Int) {
        (delegate as ListScrollState).snapToItemIndexInternal(index, scrollOffset, true)
    }

    fun interpolateIn(playTime: Long, sourceBounds: MotionVector, interactionBounds: MotionVector, otherBounds: MotionVector): MotionVector {
        // The three vectors are passed as initial value, target value and initial velocity.
        // playTime is in nanoseconds.
        return (delegate as VectorizedAnimationSpec<MotionVector>).getValueFromNanos(playTime, sourceBounds, interactionBounds, otherBounds)
    }

    fun get(index: Int): FloatSpec {
        return delegate as FloatSpec
    }

    fun setLinkUri(uri: Uri) {
        (delegate as ContentInfo.Builder).setLinkUri(uri)
    }

    fun getItemCount(): Int {
        return (delegate as ListScrollState).layoutInfo
            .totalItemsCount
    }

    /**
     * The parameters arrive with flags before time but are passed to MediaCodec in its own order.
     * The buffer offset is always 0.
     */
    fun queueBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    fun setParameters2(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    fun queueSecureBuffer(index: Int, crypto: MediaCodec.CryptoInfo, presentationTimeUs: Long, flags: Int) {
        val codec = (delegate as MediaCodec)
        val cryptoInfo = crypto
        // Also queues from buffer offset 0, with the crypto info describing the encrypted ranges.
        codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    fun getHeight(): Int {
        // Returns the first visible item's scroll offset in pixels.
        return (delegate as ListScrollState).firstVisibleItemScrollOffset
    }

    fun clear() {
        (delegate as ValuesBuilder).clear()
    }

    fun isReady(): Boolean {
        return false
    }

    /**
     * Encodes the name and each value, then appends them after any existing values. setHeader
     * instead replaces them.
     */
    fun putAllHeaders(values: Iterable<String>, name: String) {
        val key = name.encodeURLParameter()
        val value = values
            .map {
            it.encodeURLParameterValue()
        }
        (delegate as ValuesBuilder).appendAll(
            key, value
        )
    }

    fun interpolateTo(playTime: Long, sourceMargin: MotionVector, interactionBounds: MotionVector, otherBounds: MotionVector): MotionVector {
        // Same argument order as interpolateIn, but returns the velocity at that play time.
        return (delegate as VectorizedAnimationSpec<MotionVector>).getVelocityFromNanos(playTime, sourceMargin, interactionBounds, otherBounds)
    }

    fun isEmpty(): Boolean {
        return (delegate as ValuesBuilder).isEmpty()
    }

    fun getLength(): Int {
        // Returns the index of the first visible item.
        return (delegate as ListScrollState).firstVisibleItemIndex
    }

    fun getSource(): AnimationSource {
        return delegate as AnimationSource
    }

    fun entries(): Set<Map.Entry<String, List<String>>> {
        // Names are decoded without treating plus as a space, while values are decoded with it.
        // Example: a value "a+b" comes back as "a b", but a name "a+b" stays "a+b".
        return (delegate as ValuesBuilder).entries().map { (name, values) ->
            java.util.AbstractMap.SimpleImmutableEntry(name.decodeURLQueryComponent(), values.map { it.decodeURLQueryComponent(plusIsSpace = true) })
        }.toSet()
    }

    fun names(): Set<String> {
        return (delegate as ValuesBuilder).names().map {
            it.decodeURLQueryComponent()
        }.toSet()
    }

    fun create(request: ComponentRequest): Component {
        // Each call builds a new DefaultComponent over the shared config.
        return DefaultComponent(delegate as ComponentConfig)
    }

    /**
     * Returns 0 when the move stays on its side of the bound. Otherwise it returns whichever of
     * delta and overshoot is smaller in size. Example: position 90, bound 100 and delta 30 give a
     * target of 120 and an overshoot of 20, so the result is 20. A delta of 5 gives a target of
     * 95, so the result is 0.
     */
    fun clampScrollDelta(delta: Float, position: Float, bound: Float): Float {
        val target = position + delta
        return if (delta >= 0.0f && target <= bound || delta < 0.0f && target > bound) 0.0f else {
            val overshoot = target - bound
            if (abs(delta) < abs(overshoot)) delta else overshoot
        }
    }

    /**
     * Replaces every existing value under the encoded name with this single encoded value.
     */
    fun setHeader(name: String, value: String) {
        val key = name.encodeURLParameter()
        val encodedValue = value.encodeURLParameterValue()
        (delegate as ValuesBuilder).set(
            key, encodedValue
        )
    }

    fun flush() {
    }

    fun measureDistance(center: MotionVector, bounds1: MotionVector, bounds2: MotionVector): Long {
        // Total duration in nanoseconds for the given initial value, target value and initial
        // velocity.
        return (delegate as VectorizedAnimationSpec<MotionVector>).getDurationNanos(center, bounds1, bounds2)
    }

    fun interpolateOut(
        sourceBounds: MotionVector,
        displayFrame: MotionVector,
        interactionFrame: MotionVector
    ): MotionVector {
        return (delegate as VectorizedAnimationSpec<MotionVector>).getEndVelocity(sourceBounds, displayFrame, interactionFrame)
    }

    @Throws(IOException::class)
    fun readFully(length: Int, buffer: ByteArray): Int {
        val stream = delegate as InputStream
        var total = 0
        var read = 0
        while (total < length) {
            read = stream.read(buffer, total, length - total)
            if (read == -1) break
            total += read
        }
        if (total == 0 && read == -1) {
            throw EOFException()
        }
        return total
    }

    fun dismissView(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            var rtl = 0
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1
            }
            // The behaviour keeps its swipe direction in a package-private field with no getter.
            val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(behavior)
            // Slides the view one full width off screen. It moves left when the direction is 0
            // under right-to-left layout or 1 under left-to-right layout, and right in every other
            // case, including other direction values.
            view.offsetLeftAndRight(if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width)
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        // When the behaviour refuses the swipe, the view is left untouched and no listener is
        // called.
        return false
    }

    /**
     * Integer average of the visible item sizes plus the spacing between items. Example: sizes
     * 100, 110 and 120 with spacing 8 give 118. At least one item must be visible, because the sum
     * is divided by the count.
     */
    fun getAverageItemSize(): Int {
        val itemsInfo = (delegate as ListScrollState).layoutInfo
        val items = itemsInfo.visibleItemsInfo
        var i = 0
        items.forEach {
            i += it.size
        }
        return i / items.size + itemsInfo.mainAxisItemSpacing
    }

    /**
     * Builds the platform ContentInfo and wraps it in the compat type.
     */
    fun build(): ContentPayload {
        return ContentPayload.toContentInfoCompat(
            (delegate as ContentInfo.Builder).build()
        )
    }
}

