/*
 * Runs one deferred action, picked by an integer code, on three untyped values captured when the
 * task was built, and casts them in each branch to the types that branch needs. Most branches pass
 * media3 playback events to a listener or the analytics collector. Others complete task sources
 * from callables, update a success view after a cart event, start the emoji metadata load, finish
 * login handler steps, place the album preview guidelines, or tell a story listener about loaded
 * groups. A value of the wrong type makes run throw ClassCastException before the action starts.
 */
package runtime.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiConfigLoaders
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import databinding.AlbumPreviewViews
import album.preview.AlbumPreviewAdapter
import app.dispatch5.TaggedAdapter
import app.fonts.EmojiInit
import app.media.AppServices
import app.page.PageViewData
import app.resources3.DimenIds
import app.success.SuccessRunnable
import app.success.SuccessState
import app.success.SuccessView
import app.ui.lambdas.MultiActionLambda
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.data.managers.product.STRCart
import com.appsamurai.storyly.data.managers.product.STRCartEventResult
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.TaskCompletionSource as BoltsTaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginHandlerSteps
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.EnhancedIntentService
import playback.MediaSourceList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several deferred actions on three captured values,
 * the action being selected by [__dispatch].
 */
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val __dispatch: Int) : Runnable {
    /**
     * The casts to generic types such as Callable, TaskCompletionSource and function types are
     * unchecked because of erasure, so a wrong type argument is not caught at the cast. It shows
     * up later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Codes 0 to 22 each pick a branch, and several of them do the same work (0 and 8, 1 and
        // 10, 2 and 19, 3 and 22, 4 and else). Any other code, including a negative one, falls to
        // the DRM error branch at the end.
        when (__dispatch) {
            0 -> {
                // media3's MediaSourceEventListener.EventDispatcher: the downstream format change
                // reaches one listener with the dispatcher's window and period.
                val target = first as MediaSourceEventListener.EventDispatcher
                // The window index and period are read from the dispatcher when this task runs,
                // not when it was posted.
                val index = target.windowIndex
                val repository = target.mediaPeriodId
                (second as MediaSourceEventListener).onDownstreamFormatChanged(index, repository, third as MediaLoadData)
            }
            1 -> {
                // The player's analytics collector takes the reading period's event time and sends
                // EVENT_VIDEO_INPUT_FORMAT_CHANGED (1017) to its listeners with that same time.
                val router = first as AnalyticsCollector
                router.onVideoInputFormatChanged(second as Format, third as DecoderReuseEvaluation?)
            }
            2 -> {
                // The period queue's update reaches the analytics collector: it keeps the queue,
                // takes the playing (first) and reading periods unless the queue is empty, finds
                // the current period once, and refreshes the periods' timelines from the player.
                val collector = first as AnalyticsCollector
                // build() makes an immutable list of the ids added to the builder so far. The
                // playing period comes first, so an empty builder gives an empty queue.
                val items = (second as ImmutableList.Builder<MediaPeriodId>).build()
                collector.updateMediaPeriodQueueInfo(items, third as MediaPeriodId?)
            }
            3 -> {
                // EVENT_AUDIO_INPUT_FORMAT_CHANGED (1009), sent by the analytics collector.
                val router = first as AnalyticsCollector
                router.onAudioInputFormatChanged(second as Format, third as DecoderReuseEvaluation?)
            }
            4 -> {
                // media3's DrmSessionEventListener.EventDispatcher: a DRM session manager error.
                val holder = first as DrmSessionEventListener.EventDispatcher
                val index = holder.windowIndex
                val segment = holder.mediaPeriodId
                (second as DrmSessionEventListener).onDrmSessionManagerError(index, segment, third as Exception)
            }
            5 -> {
                val view = first as SuccessView
                val onComplete = second as () -> Unit
                val result = third as STRCartEventResult
                // The view goes back to the default state before the caller's callback runs. The
                // icon and title are updated only after the callback.
                SuccessView.stateOf(view).setState(SuccessState.Default)
                onComplete()
                SuccessView.iconView(view).setFlag(33)
                SuccessView.titleView(view).setText(result.message)
                // The follow-up runnable is posted only while the call-to-action view is hidden,
                // whether invisible or gone. A visible one gets no further action here.
                if (SuccessView.ctaView(view).visibility != View.VISIBLE) {
                    view.postAction(SuccessRunnable(view, 1))
                }
            }
            6 -> {
                val view = second as SuccessView
                val onComplete = third as () -> Unit
                val cart = first as STRCart?
                if (cart != null) {
                    val items = cart.items
                    if (items != null && items.isEmpty()) {
                        view.showError(1)
                    }
                }
                SuccessView.stateOf(view).setState(SuccessState.Default)
                onComplete()
                // render is given the cart even when it is null, after the state reset and the
                // callback.
                SuccessView.stateOf(view).render(cart)
                if (cart != null) {
                    val items = cart.items
                    if (items != null) {
                        // The multi-action step is posted for any non-null item list, including
                        // the empty one that was just reported as an error.
                        view.postAction(MultiActionLambda(3, view, items))
                    }
                }
            }
            7 -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val source = third as TaskCompletionSource<Any?>
                // If call() throws, or what it returns is not a Task, the catch below fails the
                // source with that exception. No continuation is attached in that case.
                try {
                    // The returned task's outcome completes the source: its result when it
                    // succeeded, else its exception; a cancelled task leaves the source as it is.
                    (callable.call() as Task<Any?>).continueWith(executor) { task ->
                        if (task.isSuccessful) {
                            source.setResult(task.result)
                        } else {
                            task.exception?.let { source.setException(it) }
                        }
                        // The continuation's own result is null and is not used. Only the source
                        // carries the outcome.
                        null
                    }
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            8 -> {
                val holder = first as MediaSourceEventListener.EventDispatcher
                val index = holder.windowIndex
                val segment = holder.mediaPeriodId
                (second as MediaSourceEventListener).onDownstreamFormatChanged(index, segment, third as MediaLoadData)
            }
            9 -> {
                val services = first as AppServices
                val callback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A null context throws NullPointerException here. That failure, a missing
                    // font provider, and any error from the load all reach the same catch.
                    val result = DefaultEmojiCompatConfig.create(services.context!!)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The font request loader fetches the font on this executor.
                    result.setLoadingExecutor(executor)
                    EmojiConfigLoaders.loaderOf(result).load(EmojiInit(callback, executor))
                } catch (ex: Throwable) {
                    callback.onFailed(ex)
                    // The executor is shut down only on failure. On success it is handed to the
                    // load and to EmojiInit.
                    executor.shutdown()
                }
            }
            10 -> {
                val router = first as AnalyticsCollector
                router.onVideoInputFormatChanged(second as Format, third as DecoderReuseEvaluation?)
            }
            11 -> com.batch.android.p.f_2.b(
                first as com.batch.android.p.f_2?,
                second as com.batch.android.c1.d_2?,
                third as String?
            )
            12 -> com.batch.android.q.a_2.a(
                first as com.batch.android.q.a_2?,
                second as Context?,
                third as com.batch.android.v0.c_2?
            )
            13 -> {
                // Bolts' Task.call step on its executor: a requested cancellation cancels the
                // task; else the callable's result, a cancellation or its exception completes it.
                val token = first as CancellationToken?
                val source = second as BoltsTaskCompletionSource<Any?>
                // A token already cancelled before the call cancels the source without running the
                // callable.
                if (token != null && token.isCancellationRequested) {
                    source.setCancelled()
                } else {
                    try {
                        source.setResult((third as Callable<Any?>).call())
                    } catch (e: CancellationException) {
                        source.setCancelled()
                    } catch (e: Exception) {
                        source.setError(e)
                    }
                }
            }
            14 -> LoginHandlerSteps.completeCustomTab(first as CustomTabLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            15 -> LoginHandlerSteps.completeNativeApp(first as NativeAppLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            16 -> {
                val views = first as AlbumPreviewViews
                val page = second as PageViewData
                val adapter = third as AlbumPreviewAdapter
                val root = views.root
                val context = root.context
                val dimension = context.resources.getDimension(DimenIds.album_preview_margin)
                val height = root.height
                // Page width divided by pageRatio, widened to Double so it can be compared with
                // the adapter's coverHeight.
                val pageRatio: Double = (page.pageWidthTmm / page.pageRatio).toDouble()
                // The dimension from getDimension is scaled by density once more to give the
                // margin subtracted twice from the view's height.
                val margin = context.resources.displayMetrics.density * dimension
                val previewRatio = adapter.coverHeight
                // Offset of both guidelines that centres the scaled page vertically
                val guide: Int = if (pageRatio >= previewRatio) {
                    // The fractional part is dropped, so 16.7 becomes 16.
                    dimension.toInt()
                } else {
                    ((height - (pageRatio / previewRatio * (height - 2 * margin)).toInt()) / 2.0f
                            / context.resources.displayMetrics.density).toInt()
                }
                // The same offset is applied from the top and from the bottom, which keeps the
                // page centred.
                views.topGuideline.setGuidelineBegin(guide)
                views.bottomGuideline.setGuidelineEnd(guide)
            }
            17 -> {
                val view = first as StorylyView
                val storyGroupList = second as List<StoryGroup>
                val dataSource = third as StorylyDataSource
                // The listener hears of the loaded groups. The stand-in StorylyView (stubs/sdk) keeps
                // no open request made before its groups loaded, so none is replayed here.
                view.storylyListener?.storylyLoaded(view, storyGroupList, dataSource)
            }
            18 -> {
                val intent = second as Intent?
                val source = third as TaskCompletionSource<Any?>
                val handler = first as EnhancedIntentService
                try {
                    // A null intent is passed on to the handler as is.
                    handler.handleIntent(intent)
                } finally {
                    // The source gets a null result even when handleIntent throws. The exception
                    // still leaves run after the source is completed.
                    source.setResult(null)
                }
            }
            19 -> {
                val collector = first as AnalyticsCollector
                val items = (second as ImmutableList.Builder<MediaPeriodId>).build()
                collector.updateMediaPeriodQueueInfo(items, third as MediaPeriodId?)
            }
            20 -> {
                // The adapter's delegate must be a MediaSourceList, and its event listener
                // receives the error.
                val router = ((first as TaggedAdapter).delegate as MediaSourceList).eventListener
                val pair = second as Pair<*, *>
                // pair.first must be a non-null Int, or the cast throws before the error is
                // reported.
                router.onDrmSessionManagerError(pair.first as Int, pair.second as MediaPeriodId?, third as Exception)
            }
            // A key's listener of Firebase Remote Config hears the key and the config it was read from.
            21 -> (first as BiConsumer<String, Any>).accept(second as String, third as Any)
            22 -> {
                val router = first as AnalyticsCollector
                router.onAudioInputFormatChanged(second as Format, third as DecoderReuseEvaluation?)
            }
            else -> {
                // Reached by every code outside 0 to 22. It reports the exception with the
                // dispatcher's current window and period.
                val params = first as DrmSessionEventListener.EventDispatcher
                val index = params.windowIndex
                val repository = params.mediaPeriodId
                (second as DrmSessionEventListener).onDrmSessionManagerError(index, repository, third as Exception)
            }
        }
    }
}
