/*
 * Packs many unrelated callbacks into one function object: kind picks a branch in invoke, arg1 and
 * arg2 are captured at construction, and p0 is the call argument. Each branch casts these to the
 * types it expects, so an instance only works when kind and arguments were built to match.
 * Branches register or remove listeners and items, forward animation, touch, scroll and focus
 * events, complete a future, draw, build stripe views, split a grid line into items, and turn
 * inbox notifications into UI state.
 */
package app.animation

import A.I_2
import A.N_2
import A.P_2
import A.l0_2
import A.m_2
import A.o0_2
import A.t0_2
import A.x0_2
import A.y0_2
import C.Q0_2
import C.s1_2
import G0.p1_2
import G0.q1_2
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import com.batch.android.BatchInboxNotificationContent
import com.batch.android.BatchLandingMessage
import com.lanbedor.kustom.ui.page.PageLayout
import com.valnoro.polabox.licenses.LicensesView
import fentezo.container.Entry
import decoration.PageModel
import decoration.Stripes
import inbox.InboxNotification
import inbox.InboxNotificationComparator
import inbox.InboxState
import app.inbox.InboxViewModel
import app.inbox.NotificationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import mvi.UserIntent
import stripes.StripeConstraint
import stripes.StripesView
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class SwitchLambda(val kind: Int, val arg1: Any?, val arg2: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a kind 1 callback with y0_2.a as arg2, which the kind 1 branch casts to x0_2 when
     * invoked.
     */
    constructor(onValueChange: Function2<Any?, Any?, Any?>) : this(1, onValueChange, y0_2.a)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p0: Any?): Any? {
        // Any kind outside 0 to 28, negative values included, falls through to the inbox branch at
        // the end.
        return when (kind) {
            0 -> {
                val owner = arg1 as N_2
                val item = arg2 as I_2
                owner.a.b(item)
                owner.b.setValue(true)
                // Tags 0 to 6 passed to P_2 are each used once, by kinds 0, 2, 3, 4, 16, 18 and
                // 28, so a result records which branch made it along with that branch's two
                // objects.
                P_2(0, owner, item)
            }
            1 -> {
                val animation = p0 as m_2
                val value = animation.e.getValue()
                // Only animation.f goes through x0_2's function; the value from e is passed on
                // unchanged, and onValueChange's return is dropped in favour of Unit.
                val converted = (arg2 as x0_2).b.invoke(animation.f)
                (arg1 as Function2<Any?, Any?, Any?>).invoke(value, converted)
                Unit
            }
            2 -> {
                val transition = arg1 as t0_2
                val child = arg2 as t0_2
                transition.i.add(child)
                P_2(1, transition, child)
            }
            3 -> {
                P_2(2, arg1 as t0_2, arg2 as l0_2)
            }
            4 -> {
                val transition = arg1 as t0_2
                val animation = arg2 as o0_2
                transition.h.add(animation)
                P_2(3, transition, animation)
            }
            5 -> {
                val event = p0 as MotionEvent
                val filter = arg2 as A0.z_2
                // On ACTION_DOWN the handler's Boolean result picks 2 (true) or 3 (false) for
                // arg1's b; for every other action the handler still runs but its result is
                // ignored; if filter.a is null, both paths throw.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    (arg1 as A0.y_2).b = if (onTouchEvent.invoke(event) as Boolean) 2 else 3
                } else {
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            6 -> {
                // Completes the future with the deferred's outcome
                val cause = p0 as Throwable?
                val completer = arg1 as h1.h_2
                // All three outcomes set d to true, but a, b and c are cleared only when the
                // future call returns true.
                if (cause != null) {
                    // On the JVM, kotlinx.coroutines cancellation uses this same exception class,
                    // so a cancelled Deferred takes this path and cancels the future with true.
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.j(cause)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // getCompleted throws IllegalStateException if the Deferred has not completed,
                    // so this path relies on a null cause arriving only after completion.
                    val result = (arg2 as Deferred<*>).getCompleted()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.i(result)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                Unit
            }
            7 -> {
                // Each intent is sent from its own launched coroutine, so invoke returns without
                // waiting for the channel to accept it.
                val intent = p0 as UserIntent
                val intents = arg1 as SendChannel<UserIntent>
                (arg2 as CoroutineScope).launch { intents.send(intent) }
                Unit
            }
            // Kinds 8 and 9 differ only in the first object drawn: kind 8 passes field e of a
            // q0.B_2, kind 9 passes a q0.F_2 directly.
            8 -> {
                val drawScope = p0 as F0.G_2
                drawScope.b()
                s0.d_2.i(drawScope, (arg1 as q0.B_2).e, arg2 as q0.n_2, 0.0f, null, 60)
                Unit
            }
            9 -> {
                val drawScope = p0 as F0.G_2
                drawScope.b()
                s0.d_2.i(drawScope, arg1 as q0.F_2, arg2 as q0.n_2, 0.0f, null, 60)
                Unit
            }
            10 -> {
                val constraintSet = p0 as ConstraintSet
                // Each Stripes entry gets its own StripesView with count child views; a count of 0
                // leaves an empty StripesView placed in the layout.
                for (stripes in arg1 as List<Stripes>) {
                    val pageLayout = arg2 as PageLayout
                    val stripesView = StripesView(pageLayout.context)
                    pageLayout.placeView(stripesView, constraintSet, stripes.area)
                    val count = stripes.count
                    val views = (0 until count).map {
                        val view = View(stripesView.context)
                        view.id = E1.O_2.a()
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse, which aborts the remaining stripes.
                        view.setBackgroundColor(Color.parseColor(stripes.color))
                        stripesView.addView(view)
                        view
                    }
                    // Chain each view to the previous one along the stripe direction
                    var previous: View? = null
                    views.forEachIndexed { index, view ->
                        val vertical = stripes.vertical
                        // Vertical stripes chain top to bottom and span start to end; horizontal
                        // ones chain start to end and span top to bottom.
                        val crossStartSide = if (vertical) ConstraintSet.START else ConstraintSet.TOP
                        val crossEndSide = if (vertical) ConstraintSet.END else ConstraintSet.BOTTOM
                        val leadingSide = if (vertical) ConstraintSet.TOP else ConstraintSet.START
                        val trailingSide = if (vertical) ConstraintSet.BOTTOM else ConstraintSet.END
                        // With count 4, each view gets size 1/4 - 0.03 = 0.22, and biases
                        // alternate 0.5, 0.6, 0.5, 0.6; the first constraint has no previous view.
                        val bias = if (index % 2 == 0) 0.5f else 0.6f
                        val constraint = StripeConstraint(
                            previous, vertical, view, bias, 1.0f / count - 0.03f,
                            leadingSide, trailingSide, crossEndSide, crossStartSide
                        )
                        stripesView.constraints.add(constraint)
                        previous = view
                    }
                }
                Unit
            }
            11 -> {
                val slotId = p0 as String
                (arg1 as Function2<Any?, Any?, Any?>).invoke((arg2 as PageModel).id, slotId)
                Unit
            }
            12 -> {
                (arg1 as A0.i_2).a.m(arg2 as C.m_2)
                Unit
            }
            13 -> {
                val offset = (p0 as p0.c_2).a
                val scrollLogic = arg1 as Q0_2
                // When scrollLogic.d is set, both the incoming offset and the consumed amount pass
                // through p0.c_2.i with -1.0f, so the same transform is applied going in and
                // coming out.
                val delta = if (scrollLogic.d) p0.c_2.i(-1.0f, offset) else offset
                val consumed = scrollLogic.a(arg2 as C.w0_2, delta, 2)
                val result = if (scrollLogic.d) p0.c_2.i(-1.0f, consumed) else consumed
                p0.c_2(result)
            }
            14 -> {
                (p0 as Number).toLong()
                val state = arg1 as s1_2
                val pending = state.e
                // Resetting e to zero before the callback runs means each pending amount is
                // delivered once, and anything the callback adds to e is kept for the next call.
                state.e = 0.0f
                (arg2 as Function1<Any?, Any?>).invoke(pending)
                Unit
            }
            15 -> {
                val focusState = p0 as o0.m_2
                // With no autofill object the focus change is ignored.
                val autofill = arg1 as l0.c_2?
                if (autofill != null) {
                    val focused = focusState.a()
                    val node = arg2 as l0.g_2
                    if (focused) {
                        val androidAutofill = autofill as l0.a_2
                        val bounds = node.b
                            ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                        // roundToInt rounds each edge to the nearest integer, with ties going up,
                        // so bounds 10.4 and 10.5 give 10 and 11.
                        val rect = Rect(
                            bounds.a.roundToInt(),
                            bounds.b.roundToInt(),
                            bounds.c.roundToInt(),
                            bounds.d.roundToInt()
                        )
                        androidAutofill.c.notifyViewEntered(androidAutofill.a, node.d, rect)
                    } else {
                        val androidAutofill = autofill as l0.a_2
                        androidAutofill.c.notifyViewExited(androidAutofill.a, node.d)
                    }
                }
                Unit
            }
            16 -> {
                val insets = arg1 as F.k0_2
                val view = arg2 as View
                // s counts registrations: only the first installs the listener and requests
                // insets, and every call increments it, so a third call moves s from 2 to 3
                // without reinstalling.
                if (insets.s == 0) {
                    val listener = insets.t
                    E1.U_2.u(view, listener)
                    if (view.isAttachedToWindow) {
                        // Insets are requested right away only if the view is already attached.
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    E1.g0_2.r(view, listener)
                }
                insets.s++
                P_2(4, insets, view)
            }
            17 -> {
                (arg1 as CancellationSignal?)?.cancel()
                (arg2 as Job).cancel(null)
                Unit
            }
            18 -> {
                val context = arg1 as Context
                val callbacks = arg2 as G0.T
                // Callbacks are registered on the application context, so they last beyond any
                // shorter-lived context passed in until they are unregistered.
                context.applicationContext.registerComponentCallbacks(callbacks)
                P_2(5, context, callbacks)
            }
            19 -> {
                val dispatcher = arg1 as G0.Z_2
                val callback = arg2 as Choreographer.FrameCallback
                // Removal from g happens under dispatcher.e's monitor, so it is serialized with
                // any other code that locks the same object.
                synchronized(dispatcher.e) {
                    dispatcher.g.remove(callback)
                }
                Unit
            }
            20 -> {
                ((arg1 as G0.b0_2).b as Choreographer).removeFrameCallback(arg2 as Choreographer.FrameCallback)
                Unit
            }
            21 -> {
                val viewOwner = p0 as G0.m_2
                val composition = arg1 as q1_2
                // Content is always stored unless c is set; the first call only attaches the
                // lifecycle observer, and later calls push content to composition.b only once the
                // lifecycle has reached CREATED, STARTED or RESUMED.
                if (!composition.c) {
                    val lifecycle = viewOwner.a.lifecycle
                    val content = arg2 as Function2<Any?, Any?, Any?>
                    composition.e = content
                    if (composition.d == null) {
                        composition.d = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        composition.b.c(g0.b_2(-2000640158, true, p1_2(composition, content, 1)))
                    }
                }
                Unit
            }
            22 -> {
                val statement = p0 as a4.i_2
                val type = (arg1 as Entry).type
                // A null entry type passes null instead of a name.
                statement.c(0, type?.name)
                Unit
            }
            23 -> {
                // Kinds 23 and 24 pass a non-null cause to both captured objects; a null cause
                // does nothing.
                val cause = p0 as Throwable?
                if (cause != null) {
                    (arg1 as io.ktor.utils.io.v_2).a(cause)
                    (arg2 as io.ktor.utils.io.v_2).a(cause)
                }
                Unit
            }
            24 -> {
                val cause = p0 as Throwable?
                if (cause != null) {
                    (arg1 as io.ktor.utils.io.n_2).h(cause)
                    (arg2 as io.ktor.utils.io.n_2).h(cause)
                }
                Unit
            }
            25 -> {
                val lineIndex = (p0 as Number).toInt()
                val line = (arg1 as H.x_2).b(lineIndex)
                val spans = line.b
                val result = ArrayList<Pair<Int, c1.a_2>>(spans.size)
                var itemIndex = line.a
                var startSpan = 0
                // Item indices start at line.a and rise by one per span, while startSpan
                // accumulates span widths: with line.a = 7 and spans 1 and 2, the result is (7,
                // a(0, 1)) then (8, a(1, 2)).
                for (i in 0 until spans.size) {
                    val span = (spans[i] as H.b_2).a.toInt()
                    val constraints = c1.a_2((arg2 as H.o_2).a(startSpan, span))
                    result.add(Pair(itemIndex, constraints))
                    itemIndex++
                    startSpan += span
                }
                result
            }
            26 -> {
                val licenses = p0 as List<Any?>
                // New licenses are appended, not swapped in, so a second delivery duplicates
                // entries; the items cast throws if the list is not an ArrayList.
                val adapter = (arg1 as LicensesView).licensesAdapter
                (adapter.items as ArrayList<Any?>).addAll(licenses)
                adapter.notifyDataSetChanged()
                (arg2 as ProgressBar).visibility = View.GONE
                Unit
            }
            27 -> {
                (arg1 as Hi.d_2).c.removeCallbacks(arg2 as Runnable)
                Unit
            }
            28 -> {
                val registry = arg1 as I.K_2
                registry.c.remove(arg2)
                P_2(6, registry, arg2)
            }
            else -> {
                val notifications = p0 as List<BatchInboxNotificationContent>
                val viewModel = arg1 as InboxViewModel
                // Every notification is mapped before sorting; an empty list skips the lastSeen
                // cast and yields an empty state.
                val items = notifications.map { content ->
                    val lastSeen = arg2 as LocalDateTime
                    val time = content.date.time
                    val seen = android.support.v4.media.session.b_2.O(content, lastSeen)
                    val bigPictureUrl = content.pushPayload.getBigPictureURL(viewModel.getApplication())
                    // A notification counts as read if it was seen or is no longer marked unread.
                    val read = seen || !content.isUnread
                    val deeplink = content.pushPayload.deeplink
                    val landingMessage = content.pushPayload.landingMessage as? BatchLandingMessage
                    // A missing "branch" key yields null, and a non-String value throws
                    // ClassCastException.
                    val branch = content.rawPayload.getOrDefault("branch", null) as String?
                    val title = content.title ?: ""
                    val body = content.body ?: ""
                    val action = NotificationAction(title, deeplink, branch, landingMessage)
                    InboxNotification(time, bigPictureUrl, title, body, read, seen, action, content)
                }
                // Only the first ten after sorting are kept, so 25 notifications emit 10 and 3
                // emit all 3.
                val latest = items.sortedWith(InboxNotificationComparator.INSTANCE).take(10)
                viewModel.uiState.k(InboxState(false, latest))
                Unit
            }
        }
    }
}
