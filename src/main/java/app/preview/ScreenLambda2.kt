/*
 * Implements one two-argument function object whose branch is picked by kind, with target as the
 * value each branch casts and uses. Most branches take a composer and a flags number, skip their
 * body when the masked flags equal 2 and composer.D() is true, and otherwise emit UI such as text,
 * icons, images and nested layouts styled from ColorTokens, TypographyTokens and Spacing. Other
 * branches act on plain data: forwarding keys and lists, turning a packed size into an offset,
 * checking a flow emission context, building playback progress parts, computing a pivot, merging
 * snapshot change sets, updating a drag offset, folding modifier elements and wiring ConstraintSet
 * links. Kinds 27 and 28 delegate to the two private layout helpers, and any other unmatched kind
 * falls to the final text branch.
 */
package app.preview

import Q.X1_2
import Q.e3_2
import Q.f3_2
import Q.g3
import addonpage.PageAddon
import addons.ui.UiAddon
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.FillElement
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.scheduler.ActivityCallback
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.valnoro.polabox.R
import common.AppHelpers
import fentezo.container.Banner
import fentezo.container.Diagram
import filters.FilterChoice
import app.ellalor.FilterComposables
import app.funnel.VideoFunnelActionDispatcher
import app.gesture.DragState
import helpers.ViewHelpers
import layers.LayerState
import app.storyly.layer.StorylyLayerItem
import app.album.options.UiOption
import app.contentpage.ComposeSlotLambda
import app.contentpage.PageWithLayout
import N6.CallbackDispatcher
import player.ComposeHost
import pricing.PriceFormatter
import shapes.PageShape
import app.theme.ColorPalette
import app.theme.ColorTokens
import theme.Spacing
import theme.TypographyTokens
import app.photos.ui.PhotoUploadUi
import java.util.concurrent.atomic.AtomicReference

// Two-argument lambda whose behaviour is selected by [kind]; [target] is the captured value.
class ScreenLambda2(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any {

    /**
     * Emits one layout node around the Diagram held in target; the steps match renderOverlay and
     * the layouts in kinds 20 and 25, differing only in the calls made for the content.
     */
    private fun renderContent(o1: Any?, o2: Any?): Any {
        val composer = o1 as Y.o_2
        // With o2 = 2 or 6 the mask gives 2, so if composer.D() is also true the body is skipped
        // and only R() runs; o2 = 3 gives 3 and the body always runs.
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
            com.valnoro.polabox.R()
        } else {
            composer.W(-483455358)
            val modifier = k0.i_2.a
            val measurePolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
            composer.W(-1323940314)
            val keyHash = composer.P
            val localMap = composer.p()
            val nodeFactory = F0.j_2.b
            val content = D0.Z_2.i(modifier)
            // The node is built only when composer.a is a Y.d_2; otherwise Y.p_2.G() runs and a
            // NullPointerException ends the call.
            if (composer.a !is Y.d_2) {
                Y.p_2.G()
                throw NullPointerException()
            }
            composer.Z()
            // composer.O picks between creating the node with nodeFactory and going through
            // composer.k0() instead.
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.k0()
            }
            // The measure policy is stored before the local map, and each goes through Y.p_2.S
            // with its own F0.j_2 setter.
            Y.p_2.S(composer, measurePolicy, F0.j_2.f)
            Y.p_2.S(composer, localMap, F0.j_2.e)
            val setKeyHash = F0.j_2.g
            // The key hash is written again only while composer.O is true or when composer.M()
            // holds a different value, so an unchanged hash is skipped on later passes.
            if (composer.O || composer.M() != keyHash) {
                t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
            val diagram = target as Diagram
            // Both Ze.c_2 calls receive the same diagram with 8 and 2 as trailing arguments and
            // run in this order inside the node opened above.
            Ze.c_2.p(diagram, null, composer, 8, 2)
            Ze.c_2.o(diagram, null, composer, 8, 2)
            // Ends the layout with the same flag sequence that every layout branch here passes to
            // t7.b_2.u.
            t7.b_2.u(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * Same node sequence as renderContent, but the content is the Banner in target, drawn by B_2.t
     * and then B_2.s with 0 instead of 8 as the fourth argument.
     */
    private fun renderOverlay(o1: Any?, o2: Any?): Any {
        val composer = o1 as Y.o_2
        if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
            com.valnoro.polabox.R()
        } else {
            composer.W(-483455358)
            val modifier = k0.i_2.a
            val measurePolicy = F.u_2.a(F.j_2.c, k0.a_2.l, composer)
            composer.W(-1323940314)
            val keyHash = composer.P
            val localMap = composer.p()
            val nodeFactory = F0.j_2.b
            val content = D0.Z_2.i(modifier)
            if (composer.a !is Y.d_2) {
                Y.p_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.k0()
            }
            Y.p_2.S(composer, measurePolicy, F0.j_2.f)
            Y.p_2.S(composer, localMap, F0.j_2.e)
            val setKeyHash = F0.j_2.g
            if (composer.O || composer.M() != keyHash) {
                t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            t7.b_2.t(0, content, Y.p0_2(composer), composer, 2058660585)
            // The cast to Banner happens only after the node has been started, so a target of
            // another type throws ClassCastException midway through the layout.
            val banner = target as Banner
            androidx.appcompat.widget.B_2.t(banner, null, composer, 0, 2)
            androidx.appcompat.widget.B_2.s(banner, null, composer, 0, 2)
            t7.b_2.u(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * Casts o1 and o2 to the types the selected kind expects, and a value of the wrong type makes
     * the cast throw ClassCastException. Returns Unit except for kinds 2, 3 and 4, which return a
     * c1.i_2, kind 8, which returns an Int, and kind 24, which returns the folded element.
     */
    override fun invoke(o1: Any?, o2: Any?): Any {
        when (kind) {
            // Draws the option header's icon through W.C_2.a, tinted with the secondary text
            // colour of the secondary palette read through Q.P_2.a.
            0 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    W.C_2.a(
                        Bd.b_2.N((target as UiOption).header.icon, composer), null, null,
                        (ColorTokens.secondaryColors(composer.m(Q.P_2.a) as Q.N_2).main as ColorPalette).secondaryText(),
                        composer, 56, 4
                    )
                }
                return Unit
            }
            // Reverses the argument order: the key arrives first, but Bg.B_2.i.y receives the list
            // first and the key second.
            1 -> {
                val key = o1 as String
                val values = o2 as List<*>
                (target as Bg.B_2).i.y(values as Iterable<*>, key)
                return Unit
            }
            // Reads the lower 32 bits of the packed size; for size = (200 shl 32) or 100 the value
            // passed to k0.c_2.a is 100, and its result becomes the second component given to
            // ah.h_2.g, the first being 0.
            2 -> {
                val size = (o1 as c1.k).a
                val layoutDirection = o2 as c1.l_2
                val offset = ah.h_2.g(0, (target as k0.c_2).a(0, (size and 0xffffffffL).toInt()))
                return c1.i_2(offset)
            }
            // Passes the whole packed size and the layout direction to k0.d_2.a with a zero first
            // argument, wrapping the returned value as is.
            3 -> {
                val size = (o1 as c1.k).a
                val layoutDirection = o2 as c1.l_2
                val offset = (target as k0.d_2).a(0L, size, layoutDirection)
                return c1.i_2(offset)
            }
            // Uses the upper 32 bits of the packed size, so size = (200 shl 32) or 100 gives 200
            // to k0.b_2.a, and its result becomes the first component with 0 as the second.
            4 -> {
                val size = (o1 as c1.k).a
                val layoutDirection = o2 as c1.l_2
                val offset = ah.h_2.g((target as k0.b_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
                return c1.i_2(offset)
            }
            // Calls the target's a with 8 and the composer when the body is not skipped.
            5 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    (target as G0.a_2).a(8, composer)
                }
                return Unit
            }
            // Shows FilterList for the target FilterChoice, sized by the FillElement from d_2.c.
            6 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    FilterComposables.FilterList(target as FilterChoice, fill, composer, 48, 0)
                }
                return Unit
            }
            // Same reversal as kind 1: the name comes in first, but the list goes out first to
            // Gg.q_2.y.
            7 -> {
                val name = o1 as String
                val values = o2 as List<*>
                (target as Gg.q_2).y(values as Iterable<*>, name)
                return Unit
            }
            // One fold step over context elements: count is the running total and element is the
            // next one, matched against the element stored under the same key in the target's b.
            8 -> {
                val count = (o1 as Number).toInt()
                val element = o2 as ah.i_2
                val key = element.getKey()
                val collectElement = (target as Ki.t_2).b.G(key)
                // For the element under the Gi.B_2.b key, the emitting job is walked up through
                // its parents for as long as it is a Li.p_2 and not yet the collecting job.
                if (key === Gi.B_2.b) {
                    val collectJob = collectElement as Gi.j0_2?
                    var emissionJob: Gi.j0_2? = element as Gi.j0_2
                    while (true) {
                        // A chain that runs out ends the walk with null, which then equals
                        // collectJob only if that is null too.
                        if (emissionJob == null) {
                            emissionJob = null
                            break
                        }
                        if (emissionJob === collectJob || emissionJob !is Li.p_2) {
                            break
                        }
                        emissionJob = emissionJob.getParent()
                    }
                    // A walk that did not reach collectJob means the emission came from another
                    // coroutine, so the fold stops with IllegalStateException.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionJob, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the check passes, the job key adds 1 only if a collecting job exists.
                    return if (collectJob != null) count + 1 else count
                }
                // Other keys must be the very same instance found in the target; a mismatch
                // returns Int.MIN_VALUE, and adding 1 per later match keeps the total negative for
                // any practical element count.
                return if (element !== collectElement) Int.MIN_VALUE else 1 + count
            }
            // Draws the target u0.f_2 through Q.c1_2.b, tinted with the icon colour of the surface
            // variant palette.
            9 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val tint = (ColorTokens.surfaceColors(composer.m(Q.P_2.a) as Q.N_2).variant as ColorPalette).icon()
                    Q.c1_2.b(target as u0.f_2, null, null, tint, composer, 48, 4)
                }
                return Unit
            }
            // Forwards the packed value a of the p0.c_2 in o2 to the target's d.
            10 -> {
                val change = o1 as A0.t_2
                val offset = (o2 as p0.c_2).a
                (target as N.g0_2).d(offset)
                return Unit
            }
            // Receives playback position and duration, stores them on the host's playback info
            // when present, builds the layer parts once, then moves the state position and reports
            // progress.
            11 -> {
                val position = (o1 as Number).toLong()
                val duration = (o2 as Number).toLong()
                val host = target as ComposeHost
                val playbackInfo = ComposeHost.accessPlaybackInfo(host)
                if (playbackInfo != null) {
                    playbackInfo.position = position
                }
                val playbackInfo1 = ComposeHost.accessPlaybackInfo(host)
                if (playbackInfo1 != null) {
                    playbackInfo1.duration = duration
                }
                val controller = ComposeHost.accessLayerController(host)
                val state = controller.uiState.getValue() as LayerState
                // The parts are built only while isLoading is false and layers exist; setting
                // isLoading to true afterwards keeps later ticks from building them again.
                if (!state.isLoading) {
                    val layers = state.layers
                    if (layers != null) {
                        // One slot per percent of the duration, set to 1 where a layer is shown.
                        var slots: MutableList<Int> = ArrayList(100)
                        for (index in 0 until 100) {
                            slots.add(0)
                        }
                        // Layers missing a start or end time are skipped. Slots use whole
                        // percents: duration 10000 with start 2000 and end 4500 gives startSlot 20
                        // and endSlot min(99, 45) + 1 = 46, marking slots 20 through 45.
                        for (layer in layers as Iterable<StorylyLayerItem>) {
                            val start = layer.startTime ?: continue
                            val end = layer.endTime ?: continue
                            val percent = 100L
                            var startSlot = (start * percent / duration).toInt()
                            // The cap at 99 keeps an end past the duration inside the list: end
                            // 12000 over duration 10000 gives 120, capped to 99, so endSlot is
                            // 100. The Long division needs a nonzero duration.
                            val endSlot = Math.min(99, (end * percent / duration).toInt()) + 1
                            // A start at or after endSlot, such as start 10000 over duration 10000
                            // giving 100, marks nothing.
                            if (startSlot < endSlot) {
                                while (true) {
                                    val nextSlot = startSlot + 1
                                    slots.set(startSlot, 1)
                                    if (nextSlot >= endSlot) {
                                        break
                                    }
                                    startSlot = nextSlot
                                }
                            }
                        }
                        // Groups runs of equal slots into (slot value, end fraction) parts.
                        val parts = ArrayList<Any>()
                        var fraction = 0.0f
                        // Each pass takes the leading run of values equal to slots[0] and keeps
                        // everything from the first different value onward, so the list shrinks
                        // until it is empty.
                        while (slots.size > 0) {
                            val run = ArrayList<Int>()
                            for (slot in slots) {
                                if (slot != slots.get(0)) {
                                    break
                                }
                                run.add(slot)
                            }
                            val rest = ArrayList<Int>()
                            var dropped = 0
                            // rest skips the leading values equal to slots[0], then copies the
                            // first different value and every value after it, whatever they are.
                            for (slot in slots) {
                                if (dropped != 0) {
                                    rest.add(slot)
                                    continue
                                }
                                if (slot == slots.get(0)) {
                                    continue
                                }
                                rest.add(slot)
                                dropped = 1
                            }
                            slots = rest.toMutableList()
                            // Each part pairs the run's value with the cumulative end fraction: 20
                            // zeros, 26 ones and 54 zeros give (0, 0.2), (1, 0.46) and (0, 1.0),
                            // up to float rounding.
                            parts.add(Pair(run.get(0), run.size / 100.0f + fraction))
                            fraction = run.size / 100.0f + fraction
                        }
                        // The parts are handed over before isLoading is set.
                        state.onMetadataPartsReady.invoke(parts)
                        state.isLoading = true
                    }
                }
                // The position update and the progress callback run on every tick, whether or not
                // parts were built.
                state.updatePosition(position)
                val notifier = ComposeHost.accessProgressNotifier(host)
                val boxedPosition: Long? = position
                val boxedDuration: Long? = duration
                val listener = notifier.progressListener
                // With no listener set, the boxed position and duration go nowhere.
                if (listener != null) {
                    listener.onProgress(boxedPosition, boxedDuration)
                }
                return Unit
            }
            // Shows the placeholder title string in typography style b with d_2.d(..., 1.0f) on
            // the modifier, the target S0.o_2 in the seventh argument, and Y0.i_2(3) as the text
            // alignment.
            12 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val title = a.a_2.I(R.string.title_edition_placeholder, composer)
                    val style = (composer.m(g3.b) as f3_2).b
                    val modifier = androidx.compose.foundation.layout.d_2.d(k0.i_2.a, 1.0f)
                    val textAlign = Y0.i_2(3)
                    e3_2.b(title, modifier, 0L, 0L, null, null, target as S0.o_2, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 64956)
                }
                return Unit
            }
            // Computes a pivot inside the anchor rectangle, as a fraction along each axis, from
            // the part of the anchor that overlaps bounds.
            13 -> {
                val bounds = o1 as c1.j_2
                val anchor = o2 as c1.j_2
                Q.m1_2.a
                val anchorLeft = anchor.a
                val pivotX: Float
                // An anchor starting at or past bounds.c gives 0, one ending at or before bounds.a
                // gives 1, and a zero-width anchor gives 0.
                if (anchorLeft < bounds.c) {
                    val anchorRight = anchor.c
                    val boundsLeft = bounds.a
                    pivotX = if (anchorRight <= boundsLeft) {
                        1.0f
                    } else if (anchorRight - anchorLeft != 0) {
                        // Otherwise the pivot is the midpoint of the overlap relative to the
                        // anchor: anchor 100..300 and bounds 0..200 overlap on 100..200, midpoint
                        // 150, so pivotX = (150 - 100) / 200 = 0.25. The midpoint uses integer
                        // division before the conversion to float.
                        val max = Math.max(boundsLeft, anchorLeft)
                        ((Math.min(bounds.c, anchorRight) + max) / 2 - anchorLeft).toFloat() / (anchorRight - anchor.a)
                    } else {
                        0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val anchorTop = anchor.b
                val boundsBottom = bounds.d
                val pivotY: Float
                // The vertical fraction follows the same three cases, with b and d in place of a
                // and c.
                if (anchorTop < boundsBottom) {
                    val anchorBottom = anchor.d
                    val boundsTop = bounds.b
                    pivotY = if (anchorBottom <= boundsTop) {
                        1.0f
                    } else if (anchorBottom - anchorTop != 0) {
                        val max = Math.max(boundsTop, anchorTop)
                        ((Math.min(boundsBottom, anchorBottom) + max) / 2 - anchorTop).toFloat() / (anchorBottom - anchorTop)
                    } else {
                        0.0f
                    }
                } else {
                    pivotY = 0.0f
                }
                // The two fractions are packed by q0.G_2.i, wrapped in q0.P_2, and stored in the
                // target state.
                val packedOrigin = q0.G_2.i(pivotX, pivotY)
                val origin = q0.P_2(packedOrigin)
                (target as Y.S).setValue(origin)
                return Unit
            }
            // Shows the target's a as text with every other text argument at its default.
            14 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    e3_2.b((target as X1_2).a, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            // Builds the upload screen from the activity's items, current media, progress and done
            // flag, passing one callback object per activity action, each naming the method it
            // targets.
            15 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val activity = target as VideoFunnelActivity
                    PhotoUploadUi.UploadScreen(
                        activity.uploadItems(), activity.currentMediaState.value as String, activity.uploadProgress(), activity.isUploadDone(),
                        ActivityCallback(0, target as VideoFunnelActivity, VideoFunnelActivity::class.java, "requestStoragePermission", "requestStoragePermission()V", 0, 29),
                        VideoFunnelActionDispatcher(0, target as VideoFunnelActivity, VideoFunnelActivity::class.java, "cancelVideoFunnel", "cancelVideoFunnel()V", 0, 0),
                        VideoFunnelActionDispatcher(0, target as VideoFunnelActivity, VideoFunnelActivity::class.java, "showCancellationDialog", "showCancellationDialog()V", 0, 1),
                        CallbackDispatcher(1, target as VideoFunnelActivity, VideoFunnelActivity::class.java, "setCurrentMediaInUpload", "setCurrentMediaInUpload(Ljava/lang/String;)V", 0, 12),
                        VideoFunnelActionDispatcher(0, target as VideoFunnelActivity, VideoFunnelActivity::class.java, "restartUpload", "restartUpload()V", 0, 2),
                        composer, 4616
                    )
                }
                return Unit
            }
            // Converts the first number to a float and passes it to the target's e.j.
            16 -> {
                val floatValue = (o1 as Number).toFloat()
                (o2 as Number).toFloat()
                (target as U.l_2).e.j(floatValue)
                return Unit
            }
            17 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    throw NullPointerException()
                }
                return Unit
            }
            // Handles an applied change set; the target recomposer's lock b guards both the state
            // read and the additions to its set g.
            18 -> {
                val changed = o1 as Set<*>
                val snapshot = o2 as i0.g_2
                val recomposer = target as Y.k0_2
                var continuation: ah.e_2?
                synchronized(recomposer.b) {
                    // Changes are recorded only while the state in r compares at or above Idle;
                    // below it, nothing is added and no continuation is resumed.
                    if ((recomposer.r.getValue() as Y.e0_2).compareTo(Y.e0_2.Idle) >= 0) {
                        // For an a0.b_2, the backing array b is walked up to the count a; other
                        // sets are iterated. Both paths keep every value that is not an i0.A_2,
                        // and an i0.A_2 only when its d(1) is true.
                        if (changed is a0.b_2) {
                            val values = changed.b
                            val size = changed.a
                            var index = 0
                            while (index < size) {
                                val value = values[index]
                                if (value !is i0.A_2 || value.d(1)) {
                                    recomposer.g.add(value)
                                }
                                index++
                            }
                        } else {
                            for (value in changed) {
                                if (value is i0.A_2 && !value.d(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // x() is called inside the lock, but the continuation it returns is
                        // resumed only after the lock is released.
                        continuation = recomposer.x()
                    } else {
                        continuation = null
                    }
                }
                continuation?.resumeWith(Unit)
                return Unit
            }
            // Calls the target's A once, with the whole change set, if at least one value is not
            // an i0.A_2 or passes d(4); an empty collection never triggers it.
            19 -> {
                val changed = o1 as Set<*>
                val snapshot = o2 as i0.g_2
                val iterable = changed as Iterable<*>
                if (iterable !is Collection<*> || !iterable.isEmpty()) {
                    for (value in iterable) {
                        if (value is i0.A_2 && !value.d(4)) {
                            continue
                        }
                        (target as Ii.i_2).A(changed)
                        break
                    }
                }
                return Unit
            }
            // Builds a column with the add-on image, then a row holding the icon and title, then
            // an optional subtitle and the formatted price, using the same node steps as
            // renderContent.
            20 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val horizontalAlignment = k0.a_2.n
                    composer.W(-483455358)
                    val modifier = k0.i_2.a
                    val columnPolicy = F.u_2.a(F.j_2.c, horizontalAlignment, composer)
                    composer.W(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = F0.j_2.b
                    val columnContent = D0.Z_2.i(modifier)
                    // hasApplier is checked once and reused for the inner row, since the same
                    // composer builds both nodes.
                    val hasApplier = composer.a is Y.d_2
                    if (!hasApplier) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = F0.j_2.f
                    Y.p_2.S(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = F0.j_2.e
                    Y.p_2.S(composer, columnLocals, setLocals)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != columnKeyHash) {
                        t7.b_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, columnContent, Y.p0_2(composer), composer, 2058660585)
                    val addon = target as UiAddon
                    val imageUrl = addon.imageUrl
                    val contentScale = D0.i_2.a
                    // Loads imageUrl with contentScale D0.i_2.a, its modifier built from
                    // d_2.d(modifier, 1.0f) and then a_2.d with 2.0f and false.
                    Bd.b_2.f(
                        imageUrl,
                        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 2.0f, false),
                        null, contentScale, null, composer, 3504, 16
                    )
                    val verticalAlignment = k0.a_2.j
                    val rowBase = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val colorsLocal = Q.P_2.a
                    // The row background is the surface colour of the main surface palette, with
                    // q0.G_2.a as the last argument.
                    val rowModifier = androidx.compose.foundation.a_2.b(
                        rowBase,
                        (ColorTokens.surfaceColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).surface(),
                        q0.G_2.a
                    )
                    composer.W(693286680)
                    val rowPolicy = F.c0_2.a(F.j_2.a, verticalAlignment, composer)
                    composer.W(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.p()
                    val rowContent = D0.Z_2.i(rowModifier)
                    // The row reuses the column's nodeFactory and setters; only its measure
                    // policy, local map, key hash and content differ.
                    if (!hasApplier) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, rowPolicy, setMeasurePolicy)
                    Y.p_2.S(composer, rowLocals, setLocals)
                    if (composer.O || composer.M() != rowKeyHash) {
                        t7.b_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, rowContent, Y.p0_2(composer), composer, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.p(modifier, Spacing.current(composer).md, 0.0f, 0.0f, 0.0f, 14),
                        0.0f, Spacing.current(composer).md, 1
                    )
                    ViewHelpers.AddonIcon(addon.icon, null, iconModifier, false, composer, 48, 8)
                    val title = addon.title
                    // A null title shows as an empty string.
                    val titleText = title ?: ""
                    val typographyLocal = g3.b
                    val titleStyle = TypographyTokens.title(composer.m(typographyLocal) as f3_2)
                    val isLight = (ColorTokens.contentColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).isLight
                    val titleColor = ColorTokens.defaultText
                    e3_2.b(
                        titleText, androidx.compose.foundation.layout.a_2.p(modifier, Spacing.current(composer).xs, 0.0f, 0.0f, 0.0f, 14),
                        titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    t7.b_2.u(composer, false, true, false, false)
                    // The subtitle is emitted only when non-null, between composer.W(1790824499)
                    // and composer.t(false), so the calls around it run whether or not a subtitle
                    // exists.
                    composer.W(1790824499)
                    val subtitle = addon.subtitle
                    if (subtitle != null) {
                        val subtitleStyle = (composer.m(typographyLocal) as f3_2).j
                        val subtitleColor = (ColorTokens.contentColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).primaryText()
                        e3_2.b(
                            subtitle,
                            androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.a_2.p(
                                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                                    0.0f, Spacing.current(composer).md, 0.0f, 0.0f, 13
                                ),
                                Spacing.current(composer).md, 0.0f, 2
                            ),
                            subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65528
                        )
                    }
                    composer.t(false)
                    val price = addon.price
                    // Formats the price amount together with its currency through
                    // PriceFormatter.format.
                    val priceText = PriceFormatter.format(price.amount, price.currency)
                    val priceStyle = TypographyTokens.label(composer.m(typographyLocal) as f3_2)
                    val priceColor = (ColorTokens.contentColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).secondaryText()
                    e3_2.b(
                        priceText,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.a_2.n(modifier, Spacing.current(composer).md, 0.0f, 2),
                            0.0f, Spacing.current(composer).xs, 0.0f, Spacing.current(composer).sm, 5
                        ),
                        priceColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 0, 0, 65528
                    )
                    // Ends the outer column after the price, matching the t7.b_2.u call that ended
                    // the row.
                    t7.b_2.u(composer, false, true, false, false)
                }
                return Unit
            }
            // Pins the preview and overlay views using the ConstraintSet side constants 6 = START,
            // 3 = TOP, 7 = END and 4 = BOTTOM.
            21 -> {
                val constraints = o1 as ConstraintSet
                val layout = o2 as ConstraintLayout
                val addon = target as PageAddon
                val id = addon.previewView.getId()
                val container: View = addon.root
                // The preview takes its start, top and end from the root, and its bottom from the
                // bottom guide's bottom.
                constraints.connect(id, 6, container.getId(), 6)
                val previewView: View = addon.previewView
                constraints.connect(previewView.getId(), 3, container.getId(), 3)
                constraints.connect(previewView.getId(), 7, container.getId(), 7)
                constraints.connect(previewView.getId(), 4, addon.bottomGuide.getId(), 4)
                val overlayView: View = addon.overlayView
                // The overlay starts at the root's start but takes its top, end and bottom from
                // topAnchor, endAnchor and bottomAnchor.
                constraints.connect(overlayView.getId(), 6, container.getId(), 6)
                constraints.connect(overlayView.getId(), 3, addon.topAnchor.getId(), 3)
                constraints.connect(overlayView.getId(), 7, addon.endAnchor.getId(), 7)
                constraints.connect(overlayView.getId(), 4, addon.bottomAnchor.getId(), 4)
                return Unit
            }
            // Merges the new change set into the observer's pending value b without locking, then
            // may schedule processing.
            22 -> {
                val changed = o1 as Set<*>
                val snapshot = o2 as i0.g_2
                while (true) {
                    val observer = target as i0.w_2
                    val pending: AtomicReference<Any?> = observer.b
                    val old = pending.get()
                    // Pending holds null, a Set or a List. A null becomes the new set, a Set is
                    // combined with it through Xg.o_2.V, and a List is joined through Xg.n_2.Q0
                    // with the set after mj.g_2.F; anything else stops with "Unexpected
                    // notification".
                    val merged: Collection<*> = if (old == null) {
                        changed
                    } else if (old is Set<*>) {
                        Xg.o_2.V(arrayOf<Set<*>>(old, changed)) as Collection<*>
                    } else {
                        if (old !is List<*>) {
                            Y.p_2.x("Unexpected notification")
                            throw NullPointerException()
                        }
                        Xg.n_2.Q0(old as Collection<*>, mj.g_2.F(changed) as Iterable<*>)
                    }
                    do {
                        // A failed compareAndSet means another thread replaced pending, and the
                        // outer loop then rebuilds merged from the fresh value, so no change set
                        // is lost.
                        if (pending.compareAndSet(old, merged)) {
                            // Only when i0.w_2.a(observer) returns true is a task built from
                            // Xg.u_2(observer, 27) and handed to observer.a.
                            if (i0.w_2.a(observer)) {
                                val task = Xg.u_2(observer, 27)
                                observer.a.invoke(task)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            // Calls change.a() on the pointer change, then moves the drag state's offset by the
            // drag amount.
            23 -> {
                val change = o1 as A0.t_2
                val dragAmount = (o2 as p0.c_2).a
                change.a()
                val state = target as DragState
                // The new offset is p0.c_2.h of the current offset and a value rebuilt by Ze.a_2.p
                // from the drag amount's d and e components.
                val newOffset = p0.c_2.h(
                    (state.offset.getValue() as p0.c_2).a,
                    Ze.a_2.p(p0.c_2.d(dragAmount), p0.c_2.e(dragAmount))
                )
                val offset = p0.c_2(newOffset)
                state.offset.setValue(offset)
                return Unit
            }
            // One fold step over modifier elements: accumulated is the chain so far, and the
            // element is appended to it with c.
            24 -> {
                val accumulated = o1 as k0.l_2
                var element: k0.l_2 = o2 as k0.j_2
                // A k0.g_2 element is first replaced by what its factory d returns when called
                // with the base modifier k0.i_2.a, the target composer and 0, passed through
                // Zg.a_2.Y.
                if (element is k0.g_2) {
                    val factory = element.d
                    val modifier = k0.i_2.a
                    val changed = 0
                    val composer = target as Y.o_2
                    element = Zg.a_2.Y(
                        composer,
                        (factory as (k0.l_2, Y.o_2, Int) -> k0.l_2).invoke(modifier, composer, changed)
                    )
                }
                return accumulated.c(element)
            }
            // Builds a column spaced by Spacing md and padded by lg, holding the page preview with
            // its shadow and the product's colour swatches.
            25 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val horizontalAlignment = k0.a_2.m
                    val rowArrangement = F.j_2.a
                    val arrangement = F.j_2.g(Spacing.current(composer).md)
                    val modifier = k0.i_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, Spacing.current(composer).lg)
                    composer.W(-483455358)
                    val measurePolicy = F.u_2.a(arrangement, horizontalAlignment, composer)
                    composer.W(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = F0.j_2.b
                    val content = D0.Z_2.i(paddedModifier)
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, localMap, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        t7.b_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Unlike the other layouts, the content lambda is called directly with 0, and
                    // W(2058660585) follows, in place of a single t7.b_2.t call.
                    content.invoke(Y.p0_2(composer), composer, 0)
                    composer.W(2058660585)
                    val screen = target as PageWithLayout
                    val page = screen.page
                    // The page shape follows the page's cornerRadius, and the shadow uses the same
                    // shape at the elevation from Spacing.
                    val shape = PageShape(page.cornerRadius)
                    val position = Ei.j_2.b
                    val shadowModifier = Ze.c_2.m0(modifier, Spacing.current(composer).elevation, shape, false, 0L, 0L, 28)
                    androidx.activity.z_2.d(page, null, position, null, null, null, null, null, ComposeSlotLambda.placeholderContent, shadowModifier, null, composer, 115043760, 6, 0)
                    AppHelpers.ColorSwatches(screen.product.getAvailableColors(), composer, 8)
                    // These four calls use the same flag sequence, false, true, false, false, that
                    // the other layouts pass to t7.b_2.u.
                    composer.t(false)
                    composer.t(true)
                    composer.t(false)
                    composer.t(false)
                }
                return Unit
            }
            // Shows the target string in typography style i, coloured from the content_onKind_shy
            // theme attribute resolved against the Context read through G0.U_2.b.
            26 -> {
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val style = (composer.m(g3.b) as f3_2).i
                    val color = q0.G_2.c(ViewHelpers.resolveColorAttribute(composer.m(G0.U_2.b) as Context, R.attr.content_onKind_shy))
                    e3_2.b(target as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer, 0, 3072, 57338)
                }
                return Unit
            }
            // Kinds 27 and 28 share the node steps and differ only in the target type and the
            // content calls.
            27 -> return renderContent(o1, o2)
            28 -> return renderOverlay(o1, o2)
            else -> {
                // Any other kind shows the not-subscribed description in the secondary text colour
                // with Y0.i_2(3) as alignment, followed by the target N0.d_2 drawn through e3_2.c.
                val composer = o1 as Y.o_2
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    com.valnoro.polabox.R()
                } else {
                    val description = a.a_2.I(R.string.email_notifications_not_subscribed_description, composer)
                    val typographyLocal = g3.b
                    val style = (composer.m(typographyLocal) as f3_2).i
                    val colorsLocal = Q.P_2.a
                    e3_2.b(
                        description, null,
                        (ColorTokens.secondaryColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).secondaryText(),
                        0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65018
                    )
                    val linkStyle = (composer.m(typographyLocal) as f3_2).i
                    val linkColor = (ColorTokens.secondaryColors(composer.m(colorsLocal) as Q.N_2).main as ColorPalette).secondaryText()
                    // The second text is offset by 4.0f through a_2.p and uses the same style and
                    // colour lookups as the description.
                    val linkModifier = androidx.compose.foundation.layout.a_2.p(k0.i_2.a, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                    e3_2.c(target as N0.d_2, linkModifier, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, linkStyle, composer, 48, 0, 131064)
                }
                return Unit
            }
        }
    }
}
