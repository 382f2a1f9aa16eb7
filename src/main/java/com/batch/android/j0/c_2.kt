/*
 * Packs many small deferred tasks into one Runnable type. A constructor stores an integer selector
 * and two captured objects, and run() switches on the selector, casts both objects to the types
 * that branch expects, and then either passes them to a static helper or runs a short inline
 * action. Callers must pair each selector with objects of exactly those types. A mismatch only
 * surfaces as an exception when run() executes. Any selector outside 0..28 reaches the final
 * branch, which completes a Play services TaskCompletionSource from FirebaseMessaging.
 */
package com.batch.android.j0

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import callback.ResultCallback
import com.appsamurai.storyly.StorylyView
import com.batch.android.l0.f_2
import com.batch.android.l0.j_2
import com.batch.android.v.d_2
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.google.android.material.R
import com.google.android.material.datepicker.A_2
import com.google.android.material.datepicker.x_2
import com.google.firebase.messaging.FirebaseMessaging
import executor.SerialExecutor
import intent.IntentHandler
import provider.ValueProvider
import view.ViewTagConfig
import java.util.Date
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture

/**
 * Runs one of several deferred actions, chosen by [a], on the captured values [c] and [b].
 */
class c_2 : Runnable {

    /**
     * Branch selector. Values 0 to 28 each pick a listed branch, and any other value, including a
     * negative one, falls to the else branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val b: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.a = kind
        this.c = target
        this.b = argument
    }

    /**
     * The argument order differs from the other constructor. The Context lands in b and the kind
     * comes last, which matches branches such as 0, 1, 4 and 5 that read b as a Context.
     */
    constructor(context: Context, target: Any?, kind: Int) {
        this.a = kind
        this.b = context
        this.c = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch uses unchecked "as" casts, so a wrong type, or a null where a non-null type
        // is required, throws here rather than at construction.
        when (a) {
            0 -> a_2.a(c as a_2, b as Context)
            1 -> f_2.j(c as f_2, b as Context)
            2 -> f_2.i(c as f_2, b as d_2)
            3 -> j_2.l(c as j_2, b as List<*>)
            4 -> j_2.n(c as j_2, b as Context)
            5 -> com.batch.android.q.a_2.c(c as com.batch.android.q.a_2, b as Context)
            6 -> AccessTokenManager.b(c as AccessTokenManager, b as AccessToken.AccessTokenRefreshCallback)
            7 -> FacebookSdk.i(b as Context, c as String)
            8 -> GraphRequest.Companion.b(c as ArrayList<*>, b as GraphRequestBatch)
            9 -> ProgressOutputStream.a(c as GraphRequestBatch.Callback, b as ProgressOutputStream)
            10 -> AppEventQueue.b(c as AccessTokenAppIdPair, b as AppEvent)
            11 -> AppEventQueue.d(c as AccessTokenAppIdPair, b as SessionEventsState)
            12 -> AppEventsLoggerImpl.Companion.a(b as Context, c as AppEventsLoggerImpl)
            // In this branch c carries the event name and b the Bundle, the reverse of the
            // helper's argument order.
            13 -> {
                val eventName = c as String
                CodelessLoggingEventListener.a(b as Bundle, eventName)
            }
            14 -> ViewIndexer.b(c as ViewIndexer, b as TimerTask)
            15 -> ViewIndexer.a(c as String, b as ViewIndexer)
            16 -> InAppPurchaseBillingClientWrapper.a(c as InAppPurchaseBillingClientWrapper, b as Runnable)
            17 -> OnDeviceProcessingManager.a(c as String, b as AppEvent)
            18 -> Task.Companion.f(c as ScheduledFuture<*>, b as TaskCompletionSource<*>)
            19 -> LoginButton.b(c as LoginButton, b as FetchedAppSettings)
            20 -> LoginButton.d(c as String, b as LoginButton)
            21 -> {
                val watcher = c as com.google.android.material.datepicker.c_2
                val layout = watcher.a
                val context = layout.context
                // The error text is three lines joined with "\n": the invalid-format notice, the
                // expected pattern, and an example built from the current date.
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (b as String).replace(' ', '\u00a0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val today = Date(A_2.f().timeInMillis)
                layout.error = invalidFormat + "\n" + useFormat + "\n" +
                    String.format(example, watcher.b.format(today).replace(' ', '\u00a0'))
                // The same object is cast to x_2 as well, so c must be an instance of both the
                // datepicker c_2 and x_2.
                val selectorWatcher = watcher as x_2
                val error = selectorWatcher.h.error
                selectorWatcher.i.a = error
                selectorWatcher.g.a()
            }
            22 -> MetadataViewObserver.a(c as View, b as MetadataViewObserver)
            23 -> {
                val view = c as StorylyView
                val productInfoList = b as List<Nothing>
                // If no listener is set, the safe call skips the notification and nothing happens.
                view.storylyProductListener?.storylyHydration(view, productInfoList)
            }
            24 -> {
                val view = c as StorylyView
                val errorMessage = b as String
                view.storylyListener?.storylyLoadFailed(view, errorMessage)
            }
            25 -> {
                val task = b as Runnable
                val executor = c as SerialExecutor
                // The finally block runs scheduleNext() even when the task throws, so the serial
                // queue still advances while the exception propagates out of run().
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            26 -> {
                val config = c as ViewTagConfig
                val timestampTagId = config.timestampTagId
                val views = b as Array<View>
                // A tag id of -1 disables that pass, and the two passes are independent. For
                // example, timestampTagId 5 with clearedTagId -1 stamps every view under tag 5 and
                // clears nothing. Each view gets its own System.nanoTime() call, so the stamps can
                // differ slightly.
                if (timestampTagId != -1) {
                    for (view in views) {
                        view.setTag(config.timestampTagId, System.nanoTime())
                    }
                }
                if (config.clearedTagId != -1) {
                    for (view in views) {
                        view.setTag(config.clearedTagId, null)
                    }
                }
            }
            27 -> {
                // The value is read when run() executes, not when this Runnable was built.
                val value = (c as ValueProvider).currentValue()
                (b as ResultCallback).onResult(value)
            }
            28 -> {
                // The cast only checks that c is an IntentHandler, because handleIntent is then
                // called statically on the class.
                c as IntentHandler
                IntentHandler.handleIntent(b as Intent)
            }
            else -> {
                // Exceptions thrown by messaging.a() are delivered through setException instead of
                // escaping run().
                val source = b as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                val messaging = c as FirebaseMessaging
                try {
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
        }
    }
}
