package app.bridge2

import B.q0_2
import H.A_2
import J.z_2
import P.F_2
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import calls.ApiCall
import checks.UploadChecks
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import defaults.SettingsFactory
import errors.ErrorDispatcher
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import mapping.ResponseErrorMapper
import network.ApiClient
import org.json.JSONException
import org.json.JSONObject
import request.RequestSpec
import api.models.ApiResponse
import service.PublicApiService
import session.SettingsCache
import app.content.photos.PhotoUploader
import uploads.UploadService
import uploads.UploadServiceListener
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

/**
 * Adapter whose behaviour is selected by [kind]; [target] holds the object
 * that the selected behaviour works on.
 */
class MultiAdapter : A.u_2, PublicApiService, D.b_2, E1.f_2, I.i_2, H2.k, J2.s, UploadServiceListener,
    De.b_2, N.P_2, Nc.b_2, Od.b_2, Pd.a_2 {

    /**
     * Fixed at construction and selects which branch every method takes; target must hold the type
     * that branch casts to, or the cast throws ClassCastException.
     */
    val kind: Int
    var target: Any? = null

    // --- secondary constructors ------------------------------------------------

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // The single-argument form creates the target each kind needs: the lock read by
        // updateConstraints, the encoder y() delegates to, a counter starting at 0, or the Ig.a_2
        // read by raiseEvent.
        target = when (kind) {
            3 -> ReentrantLock()
            16 -> null
            18 -> Ke.f_2(0)
            22 -> N.Q_2.a
            25 -> AtomicInteger(0)
            else -> Ig.a_2()
        }
    }

    constructor(client: ApiClient) {
        kind = 4
        target = client
        val settings = SettingsCache.settings ?: SettingsFactory.buildSettingsState()
        val currency = settings.currency
        mapOf("currency_code3" to currency)
    }

    constructor(info: ContentInfo) {
        kind = 6
        target = info
    }

    constructor(data: String) {
        kind = 10
        val p = Parcel.obtain()
        target = p
        // Base64.decode throws IllegalArgumentException on malformed input, so no Parcel is filled
        // for bad data.
        val bytes = Base64.decode(data, Base64.DEFAULT)
        p.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data; rewinding is what lets readColor
        // read from the first byte.
        p.setDataPosition(0)
    }

    // --- bodies ----------------------------------------------------------------

    override fun setCallback(service: UploadService) {
        // Kind 17 binds the service to a CartActivity; every other kind expects a PhotoUploader.
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                activity.thirdResultLauncher = service
                service.addListener(activity.uploadListener)
                // The upload state is only observed when UploadChecks allows it; the listener is
                // registered either way.
                if (UploadChecks.shouldTrackUploads(activity)) {
                    val uploadState = service.currentState()
                    activity.lifecycleScope.launch { activity.observeUploadState(uploadState) }
                }
            }
            else -> (target as PhotoUploader).uploadSession = service
        }
    }

    override fun clearState() {
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                // The listener is removed before the reference is dropped, so the activity stops
                // receiving upload callbacks; a null service skips removal.
                val service = activity.thirdResultLauncher
                if (service != null) {
                    service.removeListener(activity.uploadListener)
                }
                activity.thirdResultLauncher = null
            }
            else -> (target as PhotoUploader).uploadSession = null
        }
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard() {
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        // With nothing focused, the window's content view is the fallback.
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The call is posted rather than run directly, and only while the view's window has focus.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(E1.E_2(focused, 0))
        }
    }

    fun onDrag(dragPosition: Long, adjustment: L5.e_2): Boolean {
        val manager = target as F_2
        // Empty text means there is nothing to select, so the gesture is refused.
        if (manager.k().a.a.length == 0) {
            return false
        }
        val state = manager.d
        if (state != null && state.d() != null) {
            F_2.c(manager, manager.k(), dragPosition, false, false, adjustment, false)
            return true
        }
        return false
    }

    fun onDragDone() {}

    fun onStart(downPosition: Long, adjustment: L5.e_2): Boolean {
        val manager = target as F_2
        if (manager.k().a.a.length == 0) {
            return false
        }
        val state = manager.d
        if (state != null && state.d() != null) {
            val focusRequester = manager.i
            if (focusRequester != null) {
                focusRequester.a()
            }
            // Focus is requested first, then the down position is stored and p reset to -1 before
            // the first update runs with the start flag true.
            manager.k = downPosition
            manager.p = -1
            manager.h(true)
            F_2.c(manager, manager.k(), manager.k, true, false, adjustment, false)
            return true
        }
        return false
    }

    override fun C(): Int = when (kind) {
        11 -> (target as A_2).h()
        else -> (target as z_2).g
    }

    override fun H(): Int = when (kind) {
        11 -> (target as A_2).g()
        else -> (target as z_2).f
    }

    fun raiseEvent(definition: he.e_2) {
        val handlers: Li.h_2? = (target as Ig.a_2).a(definition) as Gi.v0_2?
        if (handlers != null) {
            var node = handlers.l() as Li.h_2
            while (node != handlers) {
                node = node.m()
            }
        }
    }

    suspend fun scroll(block: suspend C.w0_2.() -> Unit) {
        when (kind) {
            11 -> (target as A_2).d(q0_2.Default, block)
            else -> (target as z_2).d(q0_2.Default, block)
        }
    }

    override fun a(): ClipData = (target as ContentInfo).clip

    override fun b(): Int = (target as ContentInfo).flags

    override fun f(): Int = (target as ContentInfo).source

    override fun d(): ContentInfo = target as ContentInfo

    override fun e(bundle: Bundle, name: String) {
        val handler = target as Qd.p_2?
        if (handler != null) {
            try {
                // The breadcrumb is "$A$:" followed by the event JSON; if serialization fails the
                // event is logged and dropped.
                val breadcrumb = "\$A$:" + buildEventJson(bundle, name)
                val logger = handler.a
                // Elapsed time is measured from logger.d, not from an absolute clock.
                val elapsed = System.currentTimeMillis() - logger.d
                val worker = logger.g
                val task = Qd.m_2(worker, elapsed, breadcrumb)
                worker.e.n0(task)
            } catch (ex: JSONException) {
                Log.w(TAG, "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun i(handler: Qd.p_2) {
        // Registration replaces the target, so e() does nothing until a handler is set.
        target = handler
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun get(index: Int): A.E_2 = target as A.E_2

    override fun getItemCount(): Int = when (kind) {
        11 -> (target as A_2).i().i
        else -> (target as z_2).k()
    }

    override fun j(): Int {
        when (kind) {
            11 -> {
                val state = target as A_2
                val layoutInfo = state.i()
                val vertical = state.g
                val items = layoutInfo.f
                val lineOf = Bg.a_2(vertical, items)
                var index = 0
                var totalSize = 0
                var lineCount = 0
                // Items are grouped into runs that share a line index; items whose line is -1 are
                // skipped and not counted as a line.
                while (index < items.size) {
                    val line = (lineOf.invoke(index) as Number).toInt()
                    if (line == -1) {
                        index++
                        continue
                    }
                    var lineSize = 0
                    while (index < items.size && (lineOf.invoke(index) as Number).toInt() == line) {
                        val item = items[index] as H.s
                        // The size is packed into a Long: vertical layouts take the low 32 bits,
                        // horizontal the high 32. A line's size is its largest item.
                        lineSize = Math.max(lineSize, (if (vertical) item.n and 0xffffffffL else item.n shr 32).toInt())
                        index++
                    }
                    totalSize += lineSize
                    lineCount++
                }
                // Average line size plus layoutInfo.k; lines of 100 and 120 with k = 8 give 220 /
                // 2 + 8 = 118.
                return totalSize / lineCount + layoutInfo.k
            }
            else -> {
                val state = target as z_2
                val spacing = state.l()
                return state.n() + spacing
            }
        }
    }

    override fun k(listener: A2.v_2) {
        listener.d((target as WindowManager).defaultDisplay)
    }

    fun updateConstraints(layout: ConstraintLayout, block: (androidx.constraintlayout.widget.o_2) -> Unit) {
        val lock = target as ReentrantLock
        // The lock is held from reading the layout until the edited set is applied back, so two
        // updates cannot interleave.
        lock.lock()
        val update = { constraints: androidx.constraintlayout.widget.o_2, _: ConstraintLayout -> block(constraints) }
        val set = androidx.constraintlayout.widget.o_2()
        set.e(layout)
        update(set, layout)
        set.b(layout)
        lock.unlock()
    }

    fun readColor(): Long {
        val p = target as Parcel
        // Byte 1 gives 1L shl 32 and byte 2 gives 2L shl 32; any other byte gives 0.
        val base = when (p.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // The float is only read when this check fails, so the parcel's layout must match this
        // order.
        if (c1.o_2.a(base, 0L)) {
            return c1.n_2.c
        }
        return androidx.activity.z_2.L(p.readFloat(), base)
    }

    override fun n(loadable: H2.m_2, elapsedMs: Long, durationMs: Long) {
        val callback = target as w2.d_2?
        if (callback != null) {
            // The flag is read under the same monitor that guards its writes.
            val initialized = synchronized(I2.a_2.b) { I2.a_2.c }
            if (!initialized) {
                val error = IOException(ConcurrentModificationException())
                val source = callback.b
                p2.a_2.q("DashMediaSource", "Failed to resolve time offset.", error)
                source.v(true)
            } else {
                callback.a()
            }
        }
    }

    override fun p(loadable: H2.m_2, elapsedMs: Long, durationMs: Long, released: Boolean) {}

    /**
     * The failure is reported to the source and the same H2.o_2.d result is returned every time,
     * whatever the error count.
     */
    override fun w(loadable: H2.m_2, error: IOException, errorCount: Int): H2.j_2 {
        val callback = target as w2.d_2?
        if (callback != null) {
            val source = callback.b
            p2.a_2.q("DashMediaSource", "Failed to resolve time offset.", error)
            source.v(true)
        }
        return H2.o_2.d
    }

    override fun o(): Int = when (kind) {
        11 -> {
            val item = Xg.n_2.I0((target as A_2).i().f) as H.s?
            if (item != null) item.a else 0
        }
        else -> (Xg.n_2.G0((target as z_2).j().a) as J.f_2).a
    }

    override suspend fun s(scope: C.w0_2, offset: Float, velocity: Float, onAnimationStep: D.d_2): D.a_2 {
        // The target distance keeps the magnitude of offset but takes the sign of velocity; offset
        // -30 with velocity 500 gives +30, and velocity 0 gives 0.
        val animationState = A.e_2.b(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return D.m_2.b(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            target as A.n_2,
            onAnimationStep,
        ) as D.a_2
    }

    override fun t(index: Int): Int {
        var match: Any? = null
        var offset = 0
        return when (kind) {
            11 -> {
                val state = target as A_2
                val items = state.i().f
                val size = items.size
                for (position in 0 until size) {
                    val item = items[position]
                    if ((item as H.s).a == index) {
                        match = item
                        break
                    }
                }
                val info = match as H.s?
                if (info != null) {
                    // Same packing as j(): low 32 bits for vertical, high 32 otherwise. An index
                    // not in the visible items yields 0.
                    val packed = if (state.g) info.o and 0xffffffffL else info.o shr 32
                    offset = packed.toInt()
                }
                offset
            }
            else -> {
                val pages = (target as z_2).j().a
                val size = pages.size
                for (position in 0 until size) {
                    val page = pages[position]
                    if ((page as J.f_2).a == index) {
                        match = page
                        break
                    }
                }
                val page = match as J.f_2?
                if (page != null) page.m else offset
            }
        }
    }

    override fun unregister() {}

    /**
     * Estimates a scroll position from whole lines or pages times the average size from j(), plus
     * the offset.
     */
    override fun v(index: Int, offset: Int): Float = when (kind) {
        11 -> {
            val state = target as A_2
            val slots = state.e.f()
            val averageSize = j()
            val before = if (index < state.g()) 1 else 0
            // Adding slots - 1 in the scroll direction rounds the line count away from zero. With
            // slots = 3 and first index 10, index 14 gives (2 + 4) / 3 = 2 and index 8 gives (-2 -
            // 2) / 3 = -1.
            val lines = ((slots - 1) * (if (before != 0) -1 else 1) + (index - state.g())) / slots
            // The offset is clamped to one average size with its sign kept, then state.h() is
            // subtracted.
            val clamped = Math.min(Math.abs(offset), averageSize)
            (averageSize * lines).toFloat() + (if (offset < 0) clamped * -1 else clamped) - state.h()
        }
        else -> (index - ((target as z_2).e.d as ParcelableSnapshotMutableIntState).f()).toFloat() * j() + offset
    }

    @Suppress("UNCHECKED_CAST")
    override fun x(event: KeyEvent): Int {
        val keyEvent = y0.b_2(event)
        val predicate = target as (Any) -> Boolean
        val modifierDown = predicate(keyEvent)
        var command = 0
        // Returns a command code for the key, or 0 when nothing matches. The predicate is
        // evaluated on the wrapped event before any key is compared, and Shift changes which code
        // a key maps to.
        if (!modifierDown || !event.isShiftPressed) {
            val modifierDownAgain = predicate(y0.b_2(event))
            if (modifierDownAgain) {
                val key = androidx.appcompat.widget.B_2.c(event.keyCode)
                if (y0.a_2.a(key, N.e0_2.b) || y0.a_2.a(key, N.e0_2.q)) {
                    return 17
                }
                if (!y0.a_2.a(key, N.e0_2.d)) {
                    if (y0.a_2.a(key, N.e0_2.f)) {
                        return 19
                    }
                    if (y0.a_2.a(key, N.e0_2.a)) {
                        return 26
                    }
                    if (y0.a_2.a(key, N.e0_2.e)) {
                        return 47
                    }
                    if (y0.a_2.a(key, N.e0_2.g)) {
                        command = 46
                    }
                    return command
                }
            } else {
                if (event.isCtrlPressed) {
                    return command
                }
                if (event.isShiftPressed) {
                    val key = androidx.appcompat.widget.B_2.c(event.keyCode)
                    if (y0.a_2.a(key, N.e0_2.i)) {
                        return 27
                    }
                    if (y0.a_2.a(key, N.e0_2.j)) {
                        return 28
                    }
                    if (y0.a_2.a(key, N.e0_2.k)) {
                        return 29
                    }
                    if (y0.a_2.a(key, N.e0_2.l)) {
                        return 30
                    }
                    if (y0.a_2.a(key, N.e0_2.m)) {
                        return 31
                    }
                    if (y0.a_2.a(key, N.e0_2.n)) {
                        return 32
                    }
                    if (y0.a_2.a(key, N.e0_2.o)) {
                        return 39
                    }
                    if (y0.a_2.a(key, N.e0_2.p)) {
                        return 40
                    }
                    if (!y0.a_2.a(key, N.e0_2.q)) {
                        return command
                    }
                } else {
                    val key = androidx.appcompat.widget.B_2.c(event.keyCode)
                    if (y0.a_2.a(key, N.e0_2.i)) {
                        return 1
                    }
                    if (y0.a_2.a(key, N.e0_2.j)) {
                        return 2
                    }
                    if (y0.a_2.a(key, N.e0_2.k)) {
                        return 11
                    }
                    if (y0.a_2.a(key, N.e0_2.l)) {
                        return 12
                    }
                    if (y0.a_2.a(key, N.e0_2.m)) {
                        return 13
                    }
                    if (y0.a_2.a(key, N.e0_2.n)) {
                        return 14
                    }
                    if (y0.a_2.a(key, N.e0_2.o)) {
                        return 7
                    }
                    if (y0.a_2.a(key, N.e0_2.p)) {
                        return 8
                    }
                    if (y0.a_2.a(key, N.e0_2.r)) {
                        return 44
                    }
                    if (y0.a_2.a(key, N.e0_2.s)) {
                        return 20
                    }
                    if (y0.a_2.a(key, N.e0_2.t)) {
                        return 21
                    }
                    if (!y0.a_2.a(key, N.e0_2.u)) {
                        if (y0.a_2.a(key, N.e0_2.v)) {
                            return 19
                        }
                        if (y0.a_2.a(key, N.e0_2.w)) {
                            return 17
                        }
                        if (y0.a_2.a(key, N.e0_2.x)) {
                            command = 45
                        }
                        return command
                    }
                }
            }
            return 18
        }
        if (!y0.a_2.a(androidx.appcompat.widget.B_2.c(event.keyCode), N.e0_2.g)) {
            return command
        }
        return 47
    }

    override fun y(contents: String?, format: Int, hints: EnumMap<*, *>?): Ge.b_2 {
        // Only format 15 is accepted. The contents are prefixed with "0" and passed to the wrapped
        // encoder with format 8.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + A3.a_2.G(format))
        }
        val padded = "0" + contents
        return (target as Ke.f_2).y(padded, 8, hints)
    }

    override fun z(index: Int, scrollOffset: Int) {
        when (kind) {
            11 -> {
                val state = target as A_2
                val position = state.a
                position.a(index, scrollOffset)
                position.e = null
                val prefetch = state.q
                (prefetch.b as x.q_2).a()
                prefetch.c = I.u_2.a
                val remeasurement = state.m
                if (remeasurement != null) {
                    remeasurement.j()
                }
            }
            else -> {
                val state = target as z_2
                // Converts the pixel offset into a fraction of m(): 50 over 200 gives 0.25.
                val fraction = scrollOffset.toFloat() / state.m()
                val scrollPosition = state.e
                (scrollPosition.d as ParcelableSnapshotMutableIntState).j(index)
                (scrollPosition.f as I.x_2).a(index)
                // abs(-0.0f) == 0.0f, so a negative zero is stored as plain 0.0f.
                val offsetFraction = if (Math.abs(fraction) == 0.0f) 0.0f else fraction
                (scrollPosition.e as ParcelableSnapshotMutableFloatState).j(offsetFraction)
                scrollPosition.a = null
                // Remeasurement is only requested when one is attached; otherwise the new position
                // is only stored.
                val remeasurement = state.z.value as androidx.compose.ui.node.a_2?
                if (remeasurement != null) {
                    remeasurement.j()
                }
            }
        }
    }

    // --- suspend fetchers ------------------------------------------------------

    override suspend fun fetchItems(name: String): Any {
        return requestPayload(name, 2, "3.0")
    }

    override suspend fun fetchCatalog(name: String): Any {
        return requestPayload(name, 4, "3.0")
    }

    override suspend fun fetchOptions(name: String): Any {
        return requestPayload(name, 3, "3.1")
    }

    override suspend fun fetchRates(name: String): Any {
        // Only this fetcher transforms the name before building the path.
        return requestPayload(Bg.c_2.g(name), 6, "3.0")
    }

    override suspend fun fetchHistory(name: String): Any {
        return requestPayload(name, 8, "3.0")
    }

    override suspend fun fetchRecords(name: String): Any {
        return requestPayload(name, 5, "3.2")
    }

    override suspend fun fetchDetails(name: String): Any {
        return requestPayload(name, 11, "3.1")
    }

    override suspend fun fetchByCode(name: String): Any {
        return requestPayload(name, 7, "3.0")
    }

    override suspend fun fetchSummary(name: String): Any {
        return requestPayload(name, 1, "3.0")
    }

    override suspend fun fetchPayloadV2(name: String): Any {
        return requestPayload(name, 10, "3.1")
    }

    override suspend fun fetchEntries(name: String): Any {
        return requestPayload(name, 9, "3.0")
    }

    // Runs one public API request and returns its payload; failures are mapped to
    // InternalException and reported through the client's error action before being thrown.
    private suspend fun requestPayload(name: String, requestKind: Int, apiVersion: String): Any {
        // The language from the cached settings is sent with every request; when nothing is
        // cached, fresh settings are built.
        val params = buildLocaleParams()
        val pathBuilder = B.g0_2(name, requestKind)
        val client = target as ApiClient
        val spec = RequestSpec(client, params, pathBuilder, 16)
        val url = ApiClient.resolveUrl(client, "https://_host_/api/public/_apiVersion_", apiVersion)
        val call = ApiCall(url, client, spec, null)
        val onResponseMeta = client.onResponseMeta
        val onErrorAction = client.onErrorAction
        val onResponseInfo = client.onResponseInfo
        val response = try {
            withContext(Gi.P_2.c) { call.execute() } as ApiResponse
        } catch (e: Exception) {
            // Only InternalException and mapped ResponseException are dispatched to the error
            // action. SerializationException becomes ApiContractException and everything else,
            // including coroutine cancellation, propagates without dispatch.
            val internal = when (e) {
                is InternalException -> e
                is ResponseException -> ResponseErrorMapper.toInternalException(e) as InternalException
                is SerializationException -> throw ApiContractException(e, "SerializationException " + e.message)
                else -> throw e
            }
            ErrorDispatcher.dispatch(internal.reason, onErrorAction)
            throw internal
        }
        // The meta and info callbacks run before the payload check, so they fire even when the
        // payload is null.
        val meta = response.meta
        if (meta != null) {
            onResponseMeta(meta)
        }
        val info = response.info
        if (info != null) {
            onResponseInfo(info)
        }
        val payload = response.payload
        return payload ?: throw ServerReturnedNullException(
            "Null `payload` - Server returned null instead of the expected `response`.",
            0,
        )
    }

    // --- helpers ----------------------------------------------------------------

    fun buildLocaleParams(): Map<String, Any?> {
        val settings = SettingsCache.settings ?: SettingsFactory.buildSettingsState()
        val lang = settings.lang
        return mapOf("lang" to lang)
    }

    override fun toString(): String = when (kind) {
        // Kind 6 wraps the ContentInfo's own text; all other kinds use the default.
        6 -> "ContentInfoCompat{" + (target as ContentInfo).toString() + "}"
        else -> super.toString()
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val params = JSONObject()
            for (key in bundle.keySet()) {
                // The values go in as-is. org.json drops a key whose value is null and throws
                // JSONException for NaN or infinite numbers.
                params.put(key, bundle.get(key))
            }
            val event = JSONObject()
            event.put("name", name)
            event.put("parameters", params)
            return event.toString()
        }
    }
}
