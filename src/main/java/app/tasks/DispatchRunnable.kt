/*
 * Executes one of many small callbacks selected by opcode, each casting target and argument to the
 * types its branch expects. A caller must pair the opcode with matching objects, or the cast
 * throws ClassCastException. The constructor only stores the three values, and run does all the
 * work on whatever thread runs this Runnable. Branches cover job completion, cell styling, media
 * seek-map setup, player state and analytics events, surface swapping, provider wiring, thread
 * setup, callable completion, story views and transport sending. The final else branch takes every
 * opcode outside 0 to 28.
 */
package app.tasks

import app.cell.CellItemModel
import app.cell.CellLayout
import app.shapes.applyShapeBackground

import D2.N_2
import D2.S
import G0.E_2
import G0.I_2
import J2.B_2
import K5.A_2
import K5.G_2
import K5.Q_2
import K5.U_2
import K5.V_2
import K5.v_2
import K5.x_2
import K5.z_2
import L2.D_2
import L2.u_2
import Z6.Z_2
import d6.r_2
import m2.Y_2
import uc.q_2

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.profileinstaller.ProfileInstallerInitializer

import com.appsamurai.storyly.data.managers.product.STRCartEventResult
import com.appsamurai.storyly.exoplayer2.core.ExoPlaybackException
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Arrays
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * Opcode selects the branch in run. Target and argument have no declared types, so each branch
 * fixes the classes it requires.
 */
class DispatchRunnable(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            // The false argument tells the scheduler not to reschedule the finished job.
            0 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            1 -> {
                val data = target as CellItemModel
                val view = argument as CellLayout
                // A null colour is transparent; parseColor throws IllegalArgumentException on a malformed hex string.
                val color = data.colorHex?.let { Color.parseColor(it) } ?: Color.TRANSPARENT
                // The stroke is transparent and one density-independent pixel wide; at a density
                // of 2.5 the width is 2.5 px.
                val paint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 1f * view.context.resources.displayMetrics.density
                    this.color = Color.TRANSPARENT
                }
                applyShapeBackground(view, data.shape, color, paint)
            }
            2 -> {
                val period = target as S
                val icyHeaders: IcyHeaders? = period.s_3
                val seekMap = argument as D_2
                // When icyHeaders exist, z gets a u_2 built with the sentinel constant instead of
                // the supplied seekMap.
                period.z = if (icyHeaders == null) seekMap else u_2(-9223372036854775807L)
                // z is wrapped in N_2 only when the supplied map reports the sentinel from f()
                // while A already holds another value.
                if (seekMap.f() == -9223372036854775807L && period.A != -9223372036854775807L) {
                    period.z = N_2(period, period.z)
                }
                // A is read back from z, so it reflects any replacement or wrapping done above.
                period.A = period.z.f()
                // B is true only when G is false and the supplied map's f() equals the sentinel; C
                // then becomes 7, otherwise 1.
                period.B = !period.G && seekMap.f() == -9223372036854775807L
                period.C = if (period.B) 7 else 1
                period.g.t(seekMap.c(), period.B, period.A)
                // y() is called only while w is false.
                if (!period.w) {
                    period.y()
                }
            }
            3 -> {
                target as ProfileInstallerInitializer
                // From API 28 the main-thread handler comes from D3.i_2.a; earlier versions
                // construct a plain Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    D3.i_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Runs the deferred work on the main thread after a randomised delay.
                val delay = Random().nextInt(Math.max(1000, 1))
                // nextInt(1000) yields 0 to 999, so the post delay falls between 5000 and 5999 ms.
                handler.postDelayed(D3.f_2(argument as Context, 0), (delay + 5000).toLong())
            }
            4 -> {
                val runnable = target as Runnable
                val executor = argument as F3.D_2
                // executor.b() runs in finally, so it is called even when the runnable throws, and
                // that exception still propagates.
                try {
                    runnable.run()
                } finally {
                    executor.b()
                }
            }
            5 -> E_2.a(target as I_2, argument as LongSparseArray<*>)
            6 -> {
                val result = (target as I5.o_2).c()
                (argument as W5.d_2).a(result)
            }
            7 -> {
                val listener = target as B_2
                val player = listener.c.a
                val videoSize = argument as Y_2
                // The size is stored on the player before event 25 is passed to l with the size
                // wrapped by t2.k.
                player.e0 = videoSize
                player.l.e(25, t2.k(videoSize))
            }
            8 -> {
                val collector = (target as B_2).c.a.r
                // The same event time from K() goes to L and into the event built with code 1030
                // and the exception.
                val eventTime = collector.K()
                collector.L(eventTime, 1030, h3.a_2(eventTime, argument as Exception))
            }
            9 -> {
                val collector = (target as B_2).c.a.r
                val eventTime = collector.K()
                // This follows the opcode 8 pattern, with code 1019 and a string argument.
                collector.L(eventTime, 1019, u2.c_2(eventTime, argument as String, 7))
            }
            10 -> {
                val view = target as K2.k
                // The previous texture and surface are kept so they can be released after the
                // listeners move to the new surface.
                val oldTexture = view.g
                val oldSurface = view.h
                val texture = argument as SurfaceTexture
                val surface = Surface(texture)
                view.g = texture
                view.h = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (listener in view.a as CopyOnWriteArrayList<t2.l_2>) {
                    listener.a.P(surface)
                }
                // Release happens only after every listener has received the new surface, and null
                // old values are skipped.
                oldTexture?.release()
                oldSurface?.release()
            }
            11 -> {
                target as A_2
                with(target) {
                    val update = argument as K5.D_2
                    // D counts pending operations, and the rest runs only when it reaches exactly
                    // zero. For example, D = 3 with update.c = 2 leaves 1, so nothing more
                    // happens.
                    D -= update.c
                    val pendingOperations = D
                    // E and F change only when update.d is true. F then stays set across updates
                    // until the counter hits zero, where it is cleared.
                    if (update.d) {
                        E = update.e
                        F = true
                    }
                    if (update.f) {
                        G = update.g
                    }
                    if (pendingOperations == 0) {
                        val playbackInfo = update.h as Q_2
                        val timeline = playbackInfo.a
                        // B0 and C0 are reset to -1 and 0 only when A0.a.q() is false and the new
                        // timeline's q() is true.
                        if (!A0.a.q() && timeline.q()) {
                            B0 = -1
                            C0 = 0L
                        }
                        if (!timeline.q()) {
                            // The h array must match p in size, which I5.a_2.g checks. Each
                            // element is then assigned by index to the matching p entry's b.
                            val timelines = Arrays.asList(*(timeline as V_2).h)
                            I5.a_2.g(timelines.size == p.size)
                            for (index in timelines.indices) {
                                (p[index] as z_2).b = timelines[index] as x5.D_2
                            }
                        }
                        val positionDiscontinuity: Boolean
                        val discontinuityPositionUs: Long
                        if (F) {
                            // A discontinuity is reported when b differs from A0.b or d differs
                            // from A0.r.
                            positionDiscontinuity = playbackInfo.b != A0.b || playbackInfo.d != A0.r
                            discontinuityPositionUs = if (!positionDiscontinuity) {
                                -9223372036854775807L
                            } else if (!timeline.q() && !playbackInfo.b.a()) {
                                // Here o is filled by timeline.h and its e offset is added, so d =
                                // 1000 with o.e = 250 reports 1250.
                                timeline.h(playbackInfo.b.a, o)
                                playbackInfo.d + o.e
                            } else {
                                playbackInfo.d
                            }
                        } else {
                            positionDiscontinuity = false
                            // Without F, no discontinuity is reported and the sentinel position is
                            // passed to s1.
                            discontinuityPositionUs = -9223372036854775807L
                        }
                        F = false
                        s1(playbackInfo, 1, G, false, positionDiscontinuity, E, discontinuityPositionUs, -1)
                    }
                }
            }
            12 -> {
                val message = argument as U_2
                target as G_2
                try {
                    // The empty block acquires and releases the message's monitor before delivery.
                    synchronized(message) {}
                    try {
                        message.a.b(message.d, message.e)
                    } finally {
                        // message.b(true) runs in finally, so it is called whether or not delivery
                        // throws.
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    I5.a_2.k("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // The exception is logged, then rethrown wrapped in RuntimeException instead
                    // of being swallowed.
                    throw RuntimeException(e)
                }
            }
            13 -> {
                val receiver = target as K6.c_2
                // i is cleared before b is called with the URI.
                receiver.i = false
                receiver.b(argument as Uri)
            }
            14 -> {
                val provider = target as Kd.o_2
                val newProvider = argument as je.b_2

                // The check is by identity against the shared Kd.o_2.d value, so once b is
                // replaced every later call throws.
                if (provider.b !== Kd.o_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val handler: je.a_2?
                synchronized(provider) {
                    handler = provider.a
                    provider.a = null
                    provider.b = newProvider
                }

                // The pending handler is notified outside the lock.
                handler!!.e(newProvider)
            }
            15 -> {
                val lazySet = target as Kd.n_2
                val provider = argument as je.b_2

                synchronized(lazySet) {
                    // While b is null the provider itself is queued in a. Once b exists, the
                    // provider's value is fetched with get() and added to b, all under the lock.
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider.get())
                    }
                }
            }
            16 -> {
                val factory = target as Ld.a_2
                // The thread priority, and the StrictMode policy when d is non-null, are applied
                // to the current thread before the argument Runnable runs on it.
                android.os.Process.setThreadPriority(factory.c)
                factory.d?.let(StrictMode::setThreadPolicy)
                (argument as Runnable).run()
            }
            17 -> {
                val callable = target as Callable<*>
                val completion = argument as m8.a_2
                try {
                    // An Exception from call(), or from i itself, is routed to j on the same
                    // completion target.
                    val value = callable.call()
                    (completion.b as Ld.h_2).i(value)
                } catch (e: Exception) {
                    (completion.b as Ld.h_2).j(e)
                }
            }
            18 -> {
                val listener = target as Z1.a_2
                val collector = (listener.c as x_2).a.r
                // This follows the same pattern through P() and Q(), here with code 1012 and a
                // string.
                val eventTime = collector.P()
                collector.Q(eventTime, 1012, L5.c_2(eventTime, argument as String, 4))
            }
            19 -> {
                val momentsView = target as M6.j_2
                val momentsItems = argument as List<*>
                // When R() is true, the items are only stored in r1. Otherwise r1 is cleared and
                // the items are set on the adapter through property M6.d_2.b[0].
                if (momentsView.R()) {
                    momentsView.r1 = momentsItems
                } else {
                    momentsView.r1 = null
                    val adapter = momentsView.p1
                    val property = M6.d_2.b[0]
                    adapter.a.setValue(adapter, property, momentsItems)
                }
            }
            20 -> {
                val clickCoordinates = target as Wg.i_2<*, *>
                val controller = argument as N6.h_2
                val x = clickCoordinates.a as Number
                // The outer quarters of the width page through, the middle toggles the controls.
                if (x.toFloat() < (controller.a.a as Number).toInt() / 4) {
                    // c() sets the direction. When it is true the left zone calls b() and the
                    // right zone a(true); when it is false the roles swap.
                    if (controller.c().invoke() as Boolean) {
                        controller.b().invoke()
                    } else {
                        controller.a().invoke(true)
                    }
                } else if (x.toFloat() > (controller.a.a as Number).toInt() * 3 / 4) {
                    if (controller.c().invoke() as Boolean) {
                        controller.a().invoke(true)
                    } else {
                        controller.b().invoke()
                    }
                } else {
                    controller.m.invoke()
                }
            }
            21 -> {
                val reference = target as O5.d_2
                val manager = reference.d
                // The reference is created and registered only when manager.o is non-zero and c is
                // false, and s is asserted non-null.
                if (manager.o != 0 && !reference.c) {
                    val looper = manager.s!!
                    reference.b = manager.a(looper, reference.a, argument as x5.g_2, false)
                    manager.m.add(reference)
                }
            }
            22 -> {
                val period = target as S5.z_2
                val icyHeaders = period.r
                val seekMap = argument as r_2
                // This matches opcode 2 without the N_2 wrapping, but z is read from the supplied
                // seekMap rather than from y.
                period.y = if (icyHeaders == null) seekMap else d6.n_2(-9223372036854775807L)
                period.z = seekMap.f()
                period.A = !period.F && seekMap.f() == -9223372036854775807L
                period.B = if (period.A) 7 else 1
                period.g.q(seekMap.c(), period.A, period.z)
                if (!period.v) period.x()
            }
            23 -> {
                val cartView = target as T6.j_2
                val cartEventResult = argument as STRCartEventResult
                // Selection state, code 33, the default state and the message text are set in that
                // order. The f_2 runnable is passed to d only when f is not already visible.
                T6.j_2.i(cartView).setSelectionState(true)
                T6.j_2.h(cartView).k(33)
                T6.j_2.a(cartView).`setState$storyly_release`(T6.e_2.Default)
                T6.j_2.g(cartView).text = cartEventResult.message
                if (T6.j_2.f(cartView).visibility != View.VISIBLE) {
                    T6.j_2.d(cartView, T6.f_2(cartView, 1))
                }
            }
            24 -> {
                val sender = target as Wd.b_2
                try {
                    val transport = sender.h
                    val priority = rc.d_2.HIGHEST
                    if (transport is uc.p_2) {
                        // Only a uc.p_2 transport gets a HIGHEST-priority context sent with 1. Any
                        // other type is logged at warn level when that level is loggable.
                        val transportContext = transport.a.b(priority)
                        q_2.a().d.a(transportContext, 1)
                    } else {
                        val tag = Ze.c_2.V("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(
                                tag,
                                String.format("Expected instance of `TransportImpl`, got `%s`.", transport),
                            )
                        }
                    }
                } catch (e: SQLException) {
                    // A failed store write is ignored.
                }
                (argument as CountDownLatch).countDown()
            }
            25 -> {
                val listener = target as Qd.s
                val collector = (listener.c as x_2).a.r
                val eventTime = collector.P()
                // This matches the opcode 8 pattern through P() and Q(), with code 1030 and the
                // exception.
                collector.Q(eventTime, 1030, L5.c_2(eventTime, argument as Exception, 17))
            }
            26 -> {
                val listener = target as Qd.s
                val collector = (listener.c as x_2).a.r
                val eventTime = collector.P()
                // This matches the opcode 9 pattern through P() and Q(), with code 1019 and the
                // string.
                collector.Q(eventTime, 1019, L5.c_2(eventTime, argument as String, 23))
            }
            27 -> {
                val listener = target as Qd.s
                val player = (listener.c as x_2).a
                // The argument is wrapped in v_2 and sent as event 25 through player.m.
                val event = v_2(argument as J5.b_2)
                player.m.e(25, event)
            }
            28 -> {
                val layerContainer = target as Z6.c_2
                val layerView = argument as Z_2
                val frame: FrameLayout = layerContainer.b
                frame.addView(layerView)
                // Fits a 9:16 safe frame inside the container.
                var width = frame.measuredWidth.toFloat()
                var height = frame.measuredHeight.toFloat()
                // A 1080x2400 frame has a ratio of about 2.22, so height becomes 1920 and width
                // stays 1080. A 1080x1500 frame keeps its height and narrows width to 843.75.
                if (frame.measuredHeight.toFloat() / frame.measuredWidth >= 16 / 9f) {
                    height = 16 / 9f * frame.measuredWidth
                } else {
                    width = frame.measuredHeight / (16 / 9f)
                }
                layerView.`setSafeFrame$storyly_release`(Z6.s(Wg.i_2(width, height), Wg.i_2(0f, 0f)))
                // When m or its a is null, the view fades in from fully transparent over 400 ms.
                if (layerView.`getStorylyLayerItem$storyly_release`().m?.a == null) {
                    layerView.alpha = 0f
                    layerView.animate().alpha(1f).setDuration(400L)
                }
            }
            else -> {
                // Every opcode not matched above, including negative ones, lands here and needs a
                // Context target.
                com.batch.android.e.v_2.b(target as Context, argument as com.batch.android.y0.c_2)
            }
        }
    }
}
