/*
 * Holds a kind code and two untyped arguments, and performs one deferred step when run. `run`
 * casts both arguments to the types its branch expects, so a wrong pairing throws
 * ClassCastException. Branch 0 completes a TaskCompletionSource with an event's result or its
 * exception. Branch 2 delivers a message and marks it handled even if delivery fails. Branch 6
 * fades out a gallery view. The other branches hand their second argument to objects reached
 * through the first.
 */
package app.dispatch6

import android.graphics.Typeface
import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.ExoPlaybackException
import app.gallery3.AnimatorEndListener
import app.gallery3.GalleryFragment
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Arrays
import K5.D_2
import m2.O_2
import t2.G_2
import t2.J_2
import t2.K_2
import t2.n_2
import t2.o_2

/**
 * `kind` selects the branch. `first` and `second` are stored as Any and cast only inside `run`.
 */
class DispatchRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val event = first as OptionsSaveEvent
                @Suppress("UNCHECKED_CAST")
                val customerTemplate = second as TaskCompletionSource<Any?>
                // Any Exception from execute is passed to setException, so the task completes with
                // either a result or that exception. Errors are not caught.
                try {
                    customerTemplate.setResult(event.execute())
                } catch (e: Exception) {
                    customerTemplate.setException(e)
                }
            }

            1 -> {
                val playbackInfoUpdate = first as o_2
                val result = second as D_2
                // G is decreased by result.c, and the rest of the branch runs only when it reaches
                // exactly 0. For example, G=2 with c=1 leaves G=1 and stops. A later run with c=1
                // brings it to 0 and continues.
                val knownMediaPeriod =
                    playbackInfoUpdate.G - result.c
                playbackInfoUpdate.G = knownMediaPeriod
                if (result.d) {
                    playbackInfoUpdate.H = result.e
                    playbackInfoUpdate.I = true
                }
                if (result.f) {
                    playbackInfoUpdate.J = result.g
                }
                if (knownMediaPeriod == 0) {
                    val timeline = (result.h as G_2).a
                    if (!playbackInfoUpdate.g0.a.q() && timeline.q()) {
                        playbackInfoUpdate.h0 = -1
                        playbackInfoUpdate.i0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelines =
                            Arrays.asList(*(timeline as K_2).h)
                        p2.a_2.k(timelines.size == playbackInfoUpdate.o.size)
                        // Each element of the timeline's h array is stored into the b field of o's
                        // entry at the same index. The call just above receives whether the two
                        // sizes match.
                        for (i in timelines.indices) {
                            (playbackInfoUpdate.o[i] as n_2).b =
                                timelines[i] as O_2
                        }
                    }
                    var positionUs = -9223372036854775807L
                    val isStateReady =
                        !playbackInfoUpdate.I
                    if (isStateReady) {
                        playbackInfoUpdate.S(
                            result.h as G_2,
                            1,
                            playbackInfoUpdate.J,
                            false,
                            playbackInfoUpdate.H,
                            positionUs,
                            -1,
                            false
                        )
                    } else {
                        val periodChanged =
                            ((result.h as G_2).b == playbackInfoUpdate.g0.b && (result.h as G_2).d == playbackInfoUpdate.g0.r).not()
                        // periodChanged is true unless both b and d equal g0's b and r. Only then
                        // is positionUs recomputed. It is d itself, or d plus n.e once timeline.h
                        // has filled n.
                        if (periodChanged) {
                            if (timeline.q() || (result.h as G_2).b.b()) {
                                positionUs = (result.h as G_2).d
                            } else {
                                val source = (result.h as G_2)
                                positionUs = source.d
                                val window = source.b
                                timeline.h(window.a, playbackInfoUpdate.n)
                                positionUs += playbackInfoUpdate.n.e
                            }
                        }
                        playbackInfoUpdate.I = false
                        playbackInfoUpdate.S(
                            result.h as G_2,
                            1,
                            playbackInfoUpdate.J,
                            periodChanged,
                            playbackInfoUpdate.H,
                            positionUs,
                            -1,
                            false
                        )
                    }
                }
            }

            2 -> {
                val message = second as J_2
                try {
                    synchronized(message) {
                    }
                    // The finally block makes message.b(true) run even when delivery throws.
                    try {
                        message.a.b(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    p2.a_2.q(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            3 -> {
                val observer = first as u1.b_2
                val item = second as Typeface
                observer.j(item)
            }

            4 -> {
                val data = first as J2.B_2
                p2.s.a
                val status = data.c.a.r
                val event = status.K()
                status.L(event, 1012, u2.e_2(event, second as String, 14))
            }

            5 -> {
                val source = (first as hd.f_2).a
                val handle = (source as v2.D_2).f1
                val log = handle.b
                // When handle.b is null, nothing is posted and the second argument is dropped.
                if (log != null) {
                    log.post(
                        v2.m_2(
                            handle,
                            second as v2.B_2,
                            1
                        )
                    )
                }
            }

            6 -> {
                val data = first as GalleryFragment
                second as View
                // The branch returns without animating when the view's visibility is 8.
                if (second.visibility == 8) {
                    return
                }
                // The flag is set before the 100 ms fade starts, so runs during the fade do not
                // restart it. The end listener receives both the view and the fragment.
                if (!data.isHidingMaxPhotosMessage) {
                    data.isHidingMaxPhotosMessage = true
                    second.animate().alpha(0f).setDuration(100L)
                        .setListener(AnimatorEndListener(second, data, 0))
                }
            }

            else -> {
                val reference = first as y2.c_2
                val mediaPeriod = reference.d
                // The reference is registered only when mediaPeriod.o is non-zero and reference.c
                // is false. The result of `a` is stored in reference.b before the reference is
                // added to m.
                if (mediaPeriod.o != 0 && !reference.c) {
                    reference.b = mediaPeriod.a(
                        mediaPeriod.s_3 as Looper,
                        reference.a,
                        second as androidx.media3.common.b_2,
                        false
                    )
                    mediaPeriod.m.add(reference)
                }
            }
        }
    }
}
