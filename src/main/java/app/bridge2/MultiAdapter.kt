/*
 * Wraps one object in target and uses the integer kind, fixed at construction, to pick what is
 * done with it: scroll measurements for a lazy grid (kind 11) or a pager, keyboard and
 * mouse-selection helpers for views, content-info accessors, breadcrumb forwarding, key-to-command
 * mapping, barcode encoding, locked constraint updates, upload-service binding and public API page
 * requests. Each constructor sets kind and target, and the methods cast target to the type they
 * need, so calling a method on an adapter built for another kind fails at that cast, or does
 * nothing where the cast is nullable. The API fetchers all go through requestPayload, which adds
 * locale parameters from the session settings, runs the GET on the IO dispatcher, passes response
 * metadata to the client's hooks and returns the non-null payload. The scroll helpers share j(),
 * the average line or page size, which v() uses to estimate distances to items.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bridge2

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.DecayApproachAnimation
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.SntpClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import checks.UploadChecks
import app.api.MiscApi
import app.api3.StringUtils
import app.content.photos.PhotoUploader
import app.error.toInternalException
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import com.lanbedor.feature.cart.ui.CartActivity
import httpclient.ApiClient
import io.ktor.events.EventDefinition
import io.ktor.events.Events
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import app.config.ConfigFunctionBlock
import org.json.JSONException
import org.json.JSONObject
import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiBrowsePage
import api.fentezo.models.ApiChoicePage
import api.fentezo.models.ApiContainerPage
import api.fentezo.models.ApiDeliveryRange
import api.fentezo.models.ApiDestination
import api.fentezo.models.ApiNowOrLaterPage
import api.fentezo.models.ApiProductPage
import api.fentezo.models.ApiServicePage
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

/**
 * Adapter whose behaviour is selected by [kind]; [target] holds the object
 * that the selected behaviour works on.
 */
class MultiAdapter : MiscApi, UploadConnectionCallback {

    /**
     * Chosen once at construction. Methods serving more than one target type branch on it: 11
     * means a LazyGridState and any other value a PagerState, 17 means a CartActivity and any
     * other value a PhotoUploader, and 6 selects the ContentInfo form of toString.
     */
    val kind: Int
    /**
     * Mutable because i() swaps in a breadcrumb handler after construction. Several readers accept
     * null and then do nothing: hideKeyboard, showKeyboard, e, n and w.
     */
    var target: Any? = null

    // --- secondary constructors ------------------------------------------------

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps any object under the given kind. Nothing checks that the object suits the kind until a
     * method casts target.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds the target each kind's methods expect: the lock for updateConstraints, the EAN-13
        // writer for y, the modifier predicate for x, a counter, or null for kind 16. Every other
        // kind gets a fresh Events registry for raiseEvent.
        target = when (kind) {
            3 -> ReentrantLock()
            16 -> null
            18 -> EAN13Writer()
            // Used by x() as its modifier test. x wraps each Android key event into a Compose
            // KeyEvent, and this lambda reports whether Ctrl is held in it.
            22 -> { event: Any -> (event as androidx.compose.ui.input.key.KeyEvent).isCtrlPressed }
            25 -> AtomicInteger(0)
            else -> Events()
        }
    }

    /**
     * Kind 4 holds the ApiClient that requestPayload casts target to, so only adapters built here
     * can serve the fetch methods.
     */
    constructor(client: ApiClient) {
        kind = 4
        target = client
        val settings = ApiStateManager.settings ?: buildSettingsState()
        val currency = settings.currency
        mapOf("currency_code3" to currency)
    }

    constructor(info: ContentInfo) {
        kind = 6
        target = info
    }

    /**
     * Kind 10 rebuilds a Parcel from its Base64 form so that readColor can read values out of it
     * in order.
     */
    constructor(data: String) {
        kind = 10
        val p = Parcel.obtain()
        target = p
        val bytes = Base64.decode(data, Base64.DEFAULT)
        p.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data. Rewinding to 0 makes the
        // first read start at the first byte.
        p.setDataPosition(0)
    }

    // --- bodies ----------------------------------------------------------------

    fun hideKeyboard() {
        // A null target makes this a no-op. The window token tells the input method manager which
        // window's keyboard to close.
        val view = target as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard() {
        // A null target makes this a no-op as well.
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        // With nothing focused, the window's content root is used instead, so the request still
        // has a view to attach to.
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The keyboard is only requested while the window has input focus. The request is posted
        // to the view's message queue, so it runs after the current call returns.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post { (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focused, 0) }
        }
    }

    // Mouse drags over a text field (kind with a TextFieldSelectionManager target): the field's own
    // mouse selection observer does the work, which refuses the gesture on empty text and
    // requests focus before the first update of a selection.
    internal fun onDrag(dragPosition: Long, adjustment: SelectionAdjustment): Boolean {
        val manager = target as TextFieldSelectionManager
        return manager.mouseSelectionObserver.onDrag(Offset(dragPosition), adjustment)
    }

    fun onDragDone() {}

    /**
     * Both positions arrive as Offset values packed into a Long and are unpacked with
     * Offset(Long). The returned Boolean is the observer's answer to whether it took the gesture.
     */
    internal fun onStart(downPosition: Long, adjustment: SelectionAdjustment): Boolean {
        val manager = target as TextFieldSelectionManager
        return manager.mouseSelectionObserver.onStart(Offset(downPosition), adjustment)
    }

    // Kind 11 scrolls a lazy grid, the other scroll kinds a pager. C is the first visible item's
    // scroll offset and H its index.
    fun C(): Int = when (kind) {
        11 -> (target as LazyGridState).firstVisibleItemScrollOffset
        else -> (target as PagerState).firstVisiblePageOffset
    }

    fun H(): Int = when (kind) {
        11 -> (target as LazyGridState).firstVisibleItemIndex
        else -> (target as PagerState).firstVisiblePage
    }

    /** Hands [definition] to the handlers the event registry holds for it. */
    fun raiseEvent(definition: EventDefinition<Unit>) {
        (target as Events).raise(definition, Unit)
    }

    /**
     * Runs block as one scroll on the grid or pager at default priority, under the state's mutual
     * exclusion with other scrolls. The call suspends until block finishes.
     */
    suspend fun scroll(block: suspend ScrollScope.() -> Unit) {
        when (kind) {
            11 -> (target as LazyGridState).scroll(MutatePriority.Default, block)
            else -> (target as PagerState).scroll(MutatePriority.Default, block)
        }
    }

    /**
     * Accessors over the wrapped ContentInfo (kind 6): a() returns the clip, b() the flags, f()
     * the source and d() the object itself.
     */
    fun a(): ClipData = (target as ContentInfo).clip

    fun b(): Int = (target as ContentInfo).flags

    fun f(): Int = (target as ContentInfo).source

    fun d(): ContentInfo = target as ContentInfo

    /**
     * Serialises the analytics event with buildEventJson, adds a fixed prefix and passes the
     * string to the registered handler. Without a handler the event is dropped. An event whose
     * parameters JSON cannot hold is only logged as a warning.
     */
    fun e(bundle: Bundle, name: String) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A$:" + buildEventJson(bundle, name)
                handler.handleBreadcrumb(breadcrumb)
            } catch (ex: JSONException) {
                Log.w(TAG, "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces target, so after this call e() forwards to this handler whatever the adapter held
     * before. The debug message is written only when that log level is enabled for TAG.
     */
    fun i(handler: BreadcrumbHandler) {
        target = handler
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The index is not used: every index gets the same spec held in target.
     */
    fun get(index: Int): FloatAnimationSpec = target as FloatAnimationSpec

    /**
     * For the grid this is the total item count from the last layout; for the pager it is the page
     * count.
     */
    fun getItemCount(): Int = when (kind) {
        11 -> (target as LazyGridState).layoutInfo.totalItemsCount
        else -> (target as PagerState).pageCount
    }

    /**
     * Average main-axis size of one line plus spacing. For the grid, visible items are grouped
     * into runs that share a row (vertical) or a column (horizontal). Each run counts as its
     * tallest or widest item, and the sum is divided by the number of runs: rows of 100 and 120
     * pixels with spacing 8 give 220 / 2 + 8 = 118. For the pager it is the page size plus page
     * spacing.
     */
    fun j(): Int {
        when (kind) {
            11 -> {
                val state = target as LazyGridState
                val layoutInfo = state.layoutInfo
                val vertical = layoutInfo.orientation == Orientation.Vertical
                val items = layoutInfo.visibleItemsInfo
                val lineOf = { i: Int -> if (vertical) items[i].row else items[i].column }
                var index = 0
                var totalSize = 0
                var lineCount = 0
                while (index < items.size) {
                    val line = (lineOf.invoke(index) as Number).toInt()
                    // Items reporting line -1 belong to no line and are skipped without adding to
                    // the totals.
                    if (line == -1) {
                        index++
                        continue
                    }
                    var lineSize = 0
                    // Items of one line sit next to each other in visibleItemsInfo, so the inner
                    // loop stops at the first item of the next line.
                    while (index < items.size && (lineOf.invoke(index) as Number).toInt() == line) {
                        val item = items[index]
                        lineSize = Math.max(lineSize, if (vertical) item.size.height else item.size.width)
                        index++
                    }
                    totalSize += lineSize
                    lineCount++
                }
                // Integer division drops the remainder: 221 pixels over 2 lines averages 110
                // before spacing is added.
                return totalSize / lineCount + layoutInfo.mainAxisItemSpacing
            }
            else -> {
                val state = target as PagerState
                val spacing = state.pageSpacing
                return state.pageSize + spacing
            }
        }
    }

    /** Tells [listener] the window manager's current default display. */
    fun k(listener: (Display?) -> Unit) {
        // Calls listener at once with the display that the wrapped WindowManager reports as its
        // default.
        listener((target as WindowManager).defaultDisplay)
    }

    /**
     * Edits the layout's constraints while holding the kind-3 lock, so concurrent callers apply
     * one edit at a time.
     */
    fun updateConstraints(layout: ConstraintLayout, block: (androidx.constraintlayout.widget.ConstraintSet) -> Unit) {
        val lock = target as ReentrantLock
        lock.lock()
        try {
            val update = { constraints: androidx.constraintlayout.widget.ConstraintSet, _: ConstraintLayout -> block(constraints) }
            val set = androidx.constraintlayout.widget.ConstraintSet()
            // Starts from a copy of the layout's current constraints, so block only has to change
            // what differs. applyTo then writes the whole set back.
            set.clone(layout)
            update(set, layout)
            set.applyTo(layout)
        } finally {
            // Released in finally, so an exception from block or applyTo does not leave the lock
            // held.
            lock.unlock()
        }
    }

    /**
     * Reads a TextUnit from the parcel and returns it in packed Long form. The parcel holds one
     * type byte, then a float value unless the type is unspecified.
     */
    fun readColor(): Long {
        val p = target as Parcel
        // Byte 1 and byte 2 select the two raw type values shown; any other byte leaves 0.
        val base = when (p.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // When the type equals Unspecified, TextUnit.Unspecified is returned and no float is read,
        // so the parcel advances by the type byte only.
        if (TextUnitType(base) == TextUnitType.Unspecified) {
            return TextUnit.Unspecified.packedValue
        }
        return TextUnit(p.readFloat(), TextUnitType(base)).packedValue
    }

    // Loader callbacks of the time-server sync: a completed load reports the clock as ready
    // unless it still isn't set, and any failure is reported without retrying.
    fun n(loadable: Loader.Loadable, elapsedMs: Long, durationMs: Long) {
        // A null callback makes this a no-op. The load counts as failed when the client is still
        // uninitialised afterwards, and that failure is an IOException wrapping a
        // ConcurrentModificationException.
        val callback = target as SntpClient.InitializationCallback?
        if (callback != null) {
            if (!SntpClient.isInitialized()) {
                callback.onInitializationFailed(IOException(ConcurrentModificationException()))
            } else {
                callback.onInitialized()
            }
        }
    }

    fun p(loadable: Loader.Loadable, elapsedMs: Long, durationMs: Long, released: Boolean) {}

    /**
     * The failure is reported to the callback and the same Loader.DONT_RETRY result is returned
     * every time, whatever the error count.
     */
    fun w(loadable: Loader.Loadable, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        val callback = target as SntpClient.InitializationCallback?
        callback?.onInitializationFailed(error)
        return Loader.DONT_RETRY
    }

    /**
     * Returns the index of the last visible item or page. An empty grid gives 0.
     */
    fun o(): Int = when (kind) {
        11 -> {
            val item = (target as LazyGridState).layoutInfo.visibleItemsInfo.lastOrNull()
            if (item != null) item.index else 0
        }
        else -> (target as PagerState).layoutInfo.visiblePagesInfo.last().index
    }

    /**
     * Approaches a snap position by decay from value 0 at [velocity]: the target distance keeps
     * the magnitude of offset but takes the sign of velocity; offset -30 with velocity 500 gives
     * +30, and velocity 0 gives 0.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun s(scope: ScrollScope, offset: Float, velocity: Float, onAnimationStep: (Float) -> Unit): Any {
        return DecayApproachAnimation(target as DecayAnimationSpec<Float>)
            .approachAnimation(scope, offset, velocity, onAnimationStep)
    }

    /**
     * Returns the main-axis offset of the item or page with the given index, found by a linear
     * search of the visible entries.
     */
    fun t(index: Int): Int {
        var match: Any? = null
        var offset = 0
        return when (kind) {
            11 -> {
                val state = target as LazyGridState
                val items = state.layoutInfo.visibleItemsInfo
                val size = items.size
                for (position in 0 until size) {
                    val item = items[position]
                    if (item.index == index) {
                        match = item
                        break
                    }
                }
                val info = match as androidx.compose.foundation.lazy.grid.LazyGridItemInfo?
                if (info != null) {
                    // The y offset for vertical grids, the x offset otherwise. An index not in
                    // the visible items yields 0.
                    val vertical = state.layoutInfo.orientation == Orientation.Vertical
                    offset = if (vertical) info.offset.y else info.offset.x
                }
                offset
            }
            else -> {
                val pages = (target as PagerState).layoutInfo.visiblePagesInfo
                val size = pages.size
                for (position in 0 until size) {
                    val page = pages[position]
                    if (page.index == index) {
                        match = page
                        break
                    }
                }
                // A page that is not currently visible yields the initial 0.
                val page = match as androidx.compose.foundation.pager.PageInfo?
                if (page != null) page.offset else offset
            }
        }
    }

    fun unregister() {}

    /**
     * Estimates the pixel distance from the current scroll position to index. For the grid, the
     * index difference from the first visible item becomes whole lines of slots, rounded away from
     * the first visible line. With 3 slots and first visible item 10, index 16 gives (2 + 6) / 3 =
     * 2 lines and index 4 gives (-2 - 6) / 3 = -2. For the pager it is the page difference times
     * j(), plus offset: page 5 from current page 3, with 300-pixel pages and spacing 20, gives 640
     * + offset.
     */
    fun v(index: Int, offset: Int): Float = when (kind) {
        11 -> {
            val state = target as LazyGridState
            val slots = state.slotsPerLine
            val averageSize = j()
            val before = if (index < state.firstVisibleItemIndex) 1 else 0
            val lines = ((slots - 1) * (if (before != 0) -1 else 1) + (index - state.firstVisibleItemIndex)) / slots
            // The offset is clamped to one average size with its sign kept, then the first
            // visible item's scroll offset is subtracted.
            val clamped = Math.min(Math.abs(offset), averageSize)
            (averageSize * lines).toFloat() + (if (offset < 0) clamped * -1 else clamped) - state.firstVisibleItemScrollOffset
        }
        else -> (index - (target as PagerState).currentPage).toFloat() * j() + offset
    }

    /**
     * Maps a key event to an integer command code, using the predicate in target (Ctrl for kind
     * 22) as the modifier test; 0 means no command. Codes repeat by meaning: copy is 17 from
     * Ctrl+C, Ctrl+Insert or the Copy key, paste is 18 from Ctrl+V, Shift+Insert or Paste, and cut
     * is 19 from Ctrl+X or Cut.
     */
    @Suppress("UNCHECKED_CAST")
    fun x(event: KeyEvent): Int {
        val keyEvent = androidx.compose.ui.input.key.KeyEvent(event)
        val predicate = target as (Any) -> Boolean
        val modifierDown = predicate(keyEvent)
        var command = 0
        // Only modifier plus Shift held together skips this block. The tail handles that case:
        // Ctrl+Shift+Z gives 47, the same code as Ctrl+Y, and any other key gives 0.
        if (!modifierDown || !event.isShiftPressed) {
            val modifierDownAgain = predicate(androidx.compose.ui.input.key.KeyEvent(event))
            if (modifierDownAgain) {
                val key = Key(event.keyCode)
                if (key == MappedKeys.C || key == MappedKeys.Insert) {
                    return 17
                }
                if (key != MappedKeys.V) {
                    if (key == MappedKeys.X) {
                        return 19
                    }
                    if (key == MappedKeys.A) {
                        return 26
                    }
                    if (key == MappedKeys.Y) {
                        return 47
                    }
                    if (key == MappedKeys.Z) {
                        command = 46
                    }
                    return command
                }
            } else {
                // Without the predicate's modifier, an event that Android still marks as Ctrl-held
                // maps to no command.
                if (event.isCtrlPressed) {
                    return command
                }
                // Shift alone selects: arrows give 27 to 30, the page keys 31 and 32, Home and End
                // 39 and 40. Shift+Insert drops out of the chain to the paste code 18 below.
                if (event.isShiftPressed) {
                    val key = Key(event.keyCode)
                    if (key == MappedKeys.DirectionLeft) {
                        return 27
                    }
                    if (key == MappedKeys.DirectionRight) {
                        return 28
                    }
                    if (key == MappedKeys.DirectionUp) {
                        return 29
                    }
                    if (key == MappedKeys.DirectionDown) {
                        return 30
                    }
                    if (key == MappedKeys.PageUp) {
                        return 31
                    }
                    if (key == MappedKeys.PageDown) {
                        return 32
                    }
                    if (key == MappedKeys.MoveHome) {
                        return 39
                    }
                    if (key == MappedKeys.MoveEnd) {
                        return 40
                    }
                    if (key != MappedKeys.Insert) {
                        return command
                    }
                } else {
                    // No modifier covers plain navigation and editing keys, for example Left 1, Up
                    // 11, Enter 44, Backspace 20 and Tab 45.
                    val key = Key(event.keyCode)
                    if (key == MappedKeys.DirectionLeft) {
                        return 1
                    }
                    if (key == MappedKeys.DirectionRight) {
                        return 2
                    }
                    if (key == MappedKeys.DirectionUp) {
                        return 11
                    }
                    if (key == MappedKeys.DirectionDown) {
                        return 12
                    }
                    if (key == MappedKeys.PageUp) {
                        return 13
                    }
                    if (key == MappedKeys.PageDown) {
                        return 14
                    }
                    if (key == MappedKeys.MoveHome) {
                        return 7
                    }
                    if (key == MappedKeys.MoveEnd) {
                        return 8
                    }
                    if (key == MappedKeys.Enter) {
                        return 44
                    }
                    if (key == MappedKeys.Backspace) {
                        return 20
                    }
                    if (key == MappedKeys.Delete) {
                        return 21
                    }
                    // The Paste key falls out of this chain to the shared code 18 below.
                    if (key != MappedKeys.Paste) {
                        if (key == MappedKeys.Cut) {
                            return 19
                        }
                        if (key == MappedKeys.Copy) {
                            return 17
                        }
                        if (key == MappedKeys.Tab) {
                            command = 45
                        }
                        return command
                    }
                }
            }
            // Reached by Ctrl+V, Shift+Insert and the Paste key.
            return 18
        }
        if (Key(event.keyCode) != MappedKeys.Z) {
            return command
        }
        return 47
    }

    /**
     * The EAN-13 form of a UPC-A code is the same code with a leading 0, which is why the wrapped
     * EAN-13 writer can produce it.
     */
    fun y(contents: String?, format: Int, hints: EnumMap<EncodeHintType, *>?): BitMatrix {
        // Only format 15 (UPC-A, counted from 1) is accepted. The contents are prefixed with "0"
        // and encoded by the wrapped EAN-13 writer at its natural size.
        if (format != BarcodeFormat.UPC_A.ordinal + 1) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormat.entries[format - 1])
        }
        val padded = "0" + contents
        return (target as EAN13Writer).encode(padded, BarcodeFormat.EAN_13, 0, 0, hints)
    }

    /** Jumps to [index] with [scrollOffset] pixels scrolled, remeasuring when a layout is attached. */
    fun z(index: Int, scrollOffset: Int) {
        // The grid takes the pixel offset as it is. The pager's snapToItem takes a fraction of a
        // page, so the offset is converted first.
        when (kind) {
            11 -> (target as LazyGridState).snapToItemIndexInternal(index, scrollOffset, true)
            else -> {
                val state = target as PagerState
                // Converts the pixel offset into a fraction of the page size with spacing: 50
                // over 200 gives 0.25.
                val fraction = scrollOffset.toFloat() / state.pageSizeWithSpacing
                state.snapToItem(index, fraction, true)
            }
        }
    }

    // --- suspend fetchers ------------------------------------------------------

    // Each page call appends its kind's path (ConfigFunctionBlock kinds 1 to 11) to the public
    // API base of its version.

    override suspend fun fetchCategory(name: String): ApiBrowsePage {
        return requestPayload(name, 2, "3.0")
    }

    override suspend fun fetchCollection(name: String): ApiBrowsePage {
        return requestPayload(name, 4, "3.0")
    }

    override suspend fun fetchListing(name: String): ApiChoicePage {
        return requestPayload(name, 3, "3.1")
    }

    override suspend fun resolveLink(link: String): ApiDestination {
        // Only the link is encoded as a URL path before use; the other fetchers pass their
        // argument unchanged.
        return requestPayload(link.encodeURLPath(), 6, "3.0")
    }

    override suspend fun fetchHome(name: String): ApiBrowsePage {
        return requestPayload(name, 8, "3.0")
    }

    override suspend fun fetchContainer(name: String): ApiContainerPage {
        return requestPayload(name, 5, "3.2")
    }

    override suspend fun fetchService(name: String): ApiServicePage {
        return requestPayload(name, 11, "3.1")
    }

    override suspend fun fetchDeliveryRange(tag: String): ApiDeliveryRange {
        return requestPayload(tag, 7, "3.0")
    }

    override suspend fun fetchAlerts(name: String): List<ApiAlert> {
        return requestPayload(name, 1, "3.0")
    }

    override suspend fun fetchProduct(tag: String): ApiProductPage {
        return requestPayload(tag, 10, "3.1")
    }

    override suspend fun fetchNowOrLater(name: String): ApiNowOrLaterPage {
        return requestPayload(name, 9, "3.0")
    }

    // Runs one public API request and returns its payload; failures are mapped to
    // InternalException and reported through the client's error action before being thrown.
    private suspend inline fun <reified T> requestPayload(name: String, requestKind: Int, apiVersion: String): T {
        // Every request carries the settings language as the lang query parameter.
        val params = buildLocaleParams()
        val pathBuilder = ConfigFunctionBlock(name, requestKind)
        val client = target as ApiClient
        // The request spec runs the ConfigFunctionBlock for this name and kind against the URL
        // builder.
        val spec = client.buildRequest(queryParams = params) { pathBuilder(it) as URLBuilder }
        // The path template and the API version are handed to the client's buildUrl to form the
        // request URL.
        val url = ApiClient.buildUrl(client, "https://_host_/api/public/_apiVersion_", apiVersion)
        // The three hooks are read once before the request, so the whole call uses the same ones.
        val onResponseMeta = client.onMeta
        val onErrorAction = client.onFailure
        val onResponseInfo = client.onInfo
        val response = try {
            // The GET runs on the IO dispatcher, and the caller resumes in its own context with
            // the response.
            withContext(Dispatchers.IO) { client.get<T>(url, spec) }
        } catch (e: Exception) {
            // Only an InternalException, or a ResponseException converted to one, reaches the
            // error-code check. A SerializationException is rethrown at once as an
            // ApiContractException, and any other exception propagates unchanged, so neither of
            // these triggers the error action.
            val internal = when (e) {
                is InternalException -> e
                is ResponseException -> e.toInternalException()
                is SerializationException -> throw ApiContractException(e, "SerializationException " + e.message)
                else -> throw e
            }
            StringUtils.checkErrorCode(internal.errorCode, onErrorAction)
            throw internal
        }
        // Session data and developer warnings are passed on before the payload is checked, so the
        // hooks still receive them when the payload is null.
        val meta = response.session
        if (meta != null) {
            onResponseMeta(meta)
        }
        val info = response.developerWarning
        if (info != null) {
            onResponseInfo(info)
        }
        val payload = response.payload
        // A null payload is thrown as a ServerReturnedNullException with code 0 instead of being
        // returned.
        return payload ?: throw ServerReturnedNullException(
            "Null `payload` - Server returned null instead of the expected `response`.",
            0,
        )
    }

    // --- helpers ----------------------------------------------------------------

    fun buildLocaleParams(): Map<String, Any?> {
        // Falls back to freshly built settings when the session holds none, so lang always comes
        // from one or the other.
        val settings = ApiStateManager.settings ?: buildSettingsState()
        val lang = settings.lang
        return mapOf("lang" to lang)
    }

    /**
     * Kind 0 is the DAO of the old article database (target: that RoomDatabase): every row of its
     * Article table, in column order.
     */
    fun selectAll(): List<AddressRecord> {
        // Rows are collected eagerly. use on the cursor closes it even when converting a row
        // throws.
        val rows = ArrayList<AddressRecord>()
        (target as androidx.room.RoomDatabase).query("SELECT * FROM Article", null).use { c ->
            while (c.moveToNext()) {
                // Columns are read by position 0 to 11, so the table's column order must match
                // AddressRecord's parameters. Columns 2, 3, 5, 6, 7 and 10 may be null. Columns 8
                // and 11 are integers where nonzero means true. Columns 9 and 10 hold enum names,
                // and an unknown name makes valueOf throw IllegalArgumentException.
                rows += AddressRecord(
                    c.getString(0), c.getString(1), c.getStringOrNull(2), c.getStringOrNull(3), c.getLong(4),
                    c.getStringOrNull(5), c.getStringOrNull(6), c.getStringOrNull(7), c.getInt(8) != 0,
                    app.model.SynchronizationState.valueOf(c.getString(9)),
                    c.getStringOrNull(10)?.let { app.model.ArticleScreen.valueOf(it) }, c.getInt(11) != 0,
                )
            }
        }
        return rows
    }

    /**
     * Returns null for SQL NULL cells instead of calling getString on them.
     */
    private fun android.database.Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * Kind 17 binds the service to a CartActivity; every other kind stores it on a PhotoUploader.
     */
    override fun onConnected(service: UploadBinder) {
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                activity.pendingBinding = service
                // The activity's lifecycle observer is registered as a service callback.
                // onDisconnected removes it again through pendingBinding.
                service.addCallback(activity.lifecycleObserver)
                if (UploadChecks.shouldTrackUploads(activity)) {
                    val uploadState = service.getUploadQueue()
                    // Collection runs in the activity's lifecycleScope, so it stops when that
                    // lifecycle ends. It starts only when UploadChecks allows upload tracking.
                    activity.lifecycleScope.launch { activity.observeUploadState(uploadState) }
                }
            }
            else -> (target as PhotoUploader).uploadSession = service
        }
    }

    override fun onDisconnected() {
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                // The callback is removed from the binding stored in onConnected before that
                // reference is cleared. With no stored binding, only the clearing happens.
                val service = activity.pendingBinding
                if (service != null) {
                    service.removeCallback(activity.lifecycleObserver)
                }
                activity.pendingBinding = null
            }
            else -> (target as PhotoUploader).uploadSession = null
        }
    }

    /**
     * Kind 6 shows the wrapped ContentInfo inside a ContentInfoCompat{...} wrapper; other kinds
     * use the default Object form.
     */
    override fun toString(): String = when (kind) {
        6 -> "ContentInfoCompat{" + (target as ContentInfo).toString() + "}"
        else -> super.toString()
    }

    companion object {
        /**
         * Log tag shared by e() and i().
         */
        private const val TAG = "FirebaseCrashlytics"

        /**
         * Produces {"name": name, "parameters": {...}} with one entry per bundle key holding its
         * raw value. JSONObject.put throws JSONException for values it rejects, such as non-finite
         * doubles, and e() catches that exception.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            val event = JSONObject()
            event.put("name", name)
            event.put("parameters", params)
            return event.toString()
        }
    }
}
