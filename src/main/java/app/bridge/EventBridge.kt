/*
 * Acts as one adapter for many callback interfaces, forwarding each callback to target. Which
 * interface method fires, and kind for the shared ones, decides how target and the argument are
 * cast and which call is made. The target and kind pairing is fixed at construction and never
 * checked. A mismatch only shows up as a ClassCastException when the callback runs.
 */
package app.bridge

import I5.w_2

import L2.Logger2
import L2.v_2

import X1.A_2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Display

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException

import com.batch.android.e.c0_2
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import e3.r_2

import h3.h_2

import java.io.IOException
import java.util.concurrent.ScheduledFuture

import app.placeresult.PlaceSearchUiState
import app.placeresult.PlaceSearchViewModel
import app.placeresult.PlaceSingletonE

import l6.o_2

import m2.D_2
import m2.I_2
import m2.U_2

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

import app.dispatch6.y_2

import t2.l_2

import u2.k

import yd.H_2

class EventBridge(val target: Any, val kind: Int) :
    EventListener.Factory, c0_2.c_2, com.batch.android.y0.f_2, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, xd.f_2, d6.b_2, p2.c_2, OnFailureListener, F1.d_2, Continuation<Any?, Any?>, OnCompleteListener<Any?>, p2.g_2 {

    /**
     * Stores the error as target with kind 29, which no branch of invoke names. invoke therefore
     * takes its else branch and puts the error in n of its argument. eventTime is not used.
     */
    constructor(eventTime: u2.a_2, error: ExoPlaybackException) : this(error, 29)

    override fun a(event: c0_2) {
        com.batch.android.b.f_2.c(target as Context, event)
    }

    override fun accept(o1: Any?) {
        val cues = o1 as h3.b_2
        when (kind) {
            12 -> {
                val extractor = target as h_2
                val startTime = cues.b
                val data = A_2.q(cues.a, cues.c)
                val sample = h3.g_2(startTime, data)
                // Every sample is kept in d. It is passed to a only when k_3 equals the sentinel
                // or the start time is at or after k_3. With k_3 = 5,000, a sample starting at
                // 4,000 is stored but not passed on.
                extractor.d.add(sample)
                val seekTime = extractor.k_3
                if (seekTime == -9223372036854775807L || cues.b >= seekTime) {
                    extractor.a(sample)
                }
            }

            else -> {
                (target as H_2).a(cues)
            }
        }

    }

    override fun apply(o1: Any?): Any? {
        return when (kind) {
            10 -> o1 as r_2

            else -> o1 as o_2
        }
    }

    /**
     * Multiplies before dividing by 1,000,000, so small l keeps its precision. For example, l =
     * 2,000,000 with f = 44,100 gives 88,200, which goes to w_2.k with the bounds 0 and k - 1.
     */
    override fun b(l: Long): Long {
        val metadata = target as v_2
        return w_2.k(
            l * metadata.f / 1000000L, 0L, metadata.k - 1L
        )
    }

    fun unregisterListener() {
        val observer = target as Function2<*, *, *>
        // g is reassigned under the lock on i0.n_2.b, so the reassignment cannot interleave with
        // other code that locks the same object.
        synchronized(i0.n_2.b) {
            i0.n_2.g = i0.n_2.g - observer
        }
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    fun updateRefreshInterval(display: Display?) {
        val helper = target as J2.v_2
        if (display != null) {
            // Frame period in nanoseconds: 60 Hz gives 16,666,666. j keeps 80 percent of that,
            // 13,333,332.
            helper.i = (1E9 / display.refreshRate).toLong()
            helper.j = (helper.i * 80L) / 100L
        } else {
            I5.a_2.z("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.i = -9223372036854775807L
            helper.j = -9223372036854775807L
        }
    }

    /**
     * Kinds 23 to 27 each hand target to a different method of the I_2 argument; kind 26 passes
     * target's a.N instead of target. Every other kind, including 29, stores target as the
     * PlaybackException in n of the k argument.
     */
    override fun invoke(o1: Any?) {
        when (kind) {
            23 -> (o1 as I_2).E(target as D_2)
            24 -> (o1 as I_2).v(target as U_2)
            25 -> (o1 as I_2).o(target as o2.c_2)
            26 -> (o1 as I_2).E((target as l_2).a.N)
            27 -> (o1 as I_2).A(target as Metadata)
            else -> (o1 as k).n = target as PlaybackException
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            20 -> qe.w_2.a(target as Intent)
            21 -> (target as y_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            5 -> ContextChooseDialog.a(target as ContextChooseDialog, response)
            6 -> ContextCreateDialog.b(target as ContextCreateDialog, response)
            else -> ContextSwitchDialog.a(target as ContextSwitchDialog, response)
        }
    }

    /**
     * The ApiException check only controls logging. Every failure resets predictions to empty and
     * marks the body FAILURE.
     */
    override fun onFailure(e1: Exception) {
        val viewModel = target as PlaceSearchViewModel
        if (e1 is ApiException) {
            Logger2.log(
                "PlaceAutoCompleteViewModel", "Places not found: ${e1.statusCode}", null
            )
        }
        val c = viewModel.mutableUiState
        val state = c.value as PlaceSearchUiState
        c.k(
            state.copy(
                predictions = emptyList(),
                bodyState = PlaceSingletonE.FAILURE
            )
        )
    }

    /**
     * Turns a result Bundle into a string. registration_id wins, then unregistered; with neither,
     * the error key decides which IOException is thrown.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        } else {
            var value = result.getString("registration_id")
            if (value == null) {
                value = result.getString("unregistered")
                if (value == null) {
                    val error = result.getString("error")
                    // RST becomes INSTANCE_ID_RESET. A missing error is logged with the whole
                    // bundle and reported as SERVICE_NOT_AVAILABLE, and any other value becomes
                    // the message as is.
                    when (error) {
                        "RST" -> {
                            throw IOException("INSTANCE_ID_RESET")
                        }

                        null -> {
                            Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                            throw IOException("SERVICE_NOT_AVAILABLE")
                        }

                        else -> throw IOException(error)
                    }
                }
            }

            return value
        }
    }

    override fun a(event: com.batch.android.y0.e_2) {
        when (kind) {
            3 -> com.batch.android.l0.i_2.k(target as com.batch.android.l0.i_2, event)
            else -> com.batch.android.l0.j_2.m(target as com.batch.android.l0.j_2, event)
        }
    }

    override fun onCompleted(response: ImageResponse) {
        ProfilePictureView.a(target as ProfilePictureView, response)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.A(target as LoginFragment, result)
    }

}
