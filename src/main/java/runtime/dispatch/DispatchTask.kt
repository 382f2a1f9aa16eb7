package runtime.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.media3.common.b_2
import album.binding.AlbumPreviewViews
import album.preview.AlbumPreviewAdapter
import app.photo.db.EmailBlockBinding
import app.callbacks.Callback
import app.channel.ChannelCallback
import app.channel.ChannelStarter
import app.channel.ChannelState
import app.crashlytics.AnnotationCollector
import app.crashlytics.tasks.ContextHelper
import app.crashlytics.tasks.TaskAdapter
import app.dispatch2.AdapterWrapper
import app.dispatch2.ConnectRequest
import app.dispatch2.SyncSource
import app.dispatch2.VideoPlayer
import app.dispatch5.TaggedAdapter
import app.dispatch6.TaskHandler
import app.drm.DrmCallback
import app.drm.DrmRequestParams
import app.events.EventTarget
import app.fonts.EmojiInit
import app.fonts.ProviderCallback
import app.fonts.ProviderState
import app.host.ChannelOptions
import app.lists.ItemList
import app.lists.ListSource
import app.loading.EmojiLoadCallback
import app.media.AppServices
import app.page.PageViewData
import app.payload.Payload
import app.request.RequestHolder
import app.requests.ThreadPostRequest
import app.resources3.DimenIds
import app.result.ResultHolder
import app.result.ResultReceiver
import app.router.ChannelRouter
import app.router.ChannelTask
import app.segment.Segment
import app.segment.SegmentHolder
import app.segment.SegmentSink
import app.success.SuccessRunnable
import app.success.SuccessState
import app.success.SuccessView
import app.sync.FormatChangeTask
import app.sync.FormatUpdateTask
import app.ui.compose.ActionRowRenderer
import app.ui.lambdas.MultiActionLambda
import app.worker.PlayerOptions
import app.worker.Worker
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task as BoltsTask
import com.facebook.bolts.TaskCompletionSource as BoltsTaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several deferred actions on three captured values,
 * the action being selected by [__dispatch].
 */
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val __dispatch: Int) : Runnable {
    /**
     * Casts to generic types such as Task<Any?>, () -> Unit and List<StoryGroup> cannot be checked
     * at runtime, so a wrong element type fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Codes 0 to 22 select a branch, and any other value falls to the last branch, including
        // negatives. Every branch casts the captured values without checking, so a code paired
        // with the wrong values throws ClassCastException from run.
        when (__dispatch) {
            0 -> {
                val target = first as EventTarget
                val index = target.index
                val repository = target.repository as CustoRepository?
                (second as StoryView).dispatchEvent(index, repository, third as OptionGroupResult?)
            }
            1 -> {
                val holder = first as RequestHolder
                val router = holder.session.state.router
                // Each post takes a fresh token and passes that same token to the task it carries.
                val token = router.newToken()
                router.post(token, 1017, ChannelTask(token, second as b_2?, third as ChannelCallback?, 15))
            }
            2 -> {
                val request = first as ConnectRequest
                val items = (second as ListSource).items()
                val session = request.session
                val host = session.host
                val collector = session.collector
                collector.list = ItemList.from(items)
                // With an empty list only the list is replaced, and first and last keep whatever
                // they held from an earlier run.
                if (!items.isEmpty()) {
                    collector.first = items[0] as Segment?
                    collector.last = third as Segment
                }
                // The cache is built only on the first run and is kept on later runs even when
                // list, first and last change.
                if (collector.cache == null) {
                    collector.cache = AnnotationCollector.create(host, collector.list as ItemList?, collector.first as Segment?, collector.config as PlayerOptions?)
                }
                // attach runs on every call, whether or not the cache was created just now.
                collector.attach((host as VideoPlayer).currentState())
            }
            3 -> {
                val request = first as ThreadPostRequest
                val source = request.delegate as SyncSource
                val router = source.player.router
                val token = router.beginTransaction()
                router.post(token, 1009, FormatChangeTask(token, second as Worker?, third as Callback?))
            }
            4 -> {
                val holder = first as ResultHolder
                val index = holder.index
                val segment = holder.segment
                (second as ResultReceiver).onFailed(index, segment, third as Exception?)
            }
            5 -> {
                val view = first as SuccessView
                val onComplete = second as () -> Unit
                val result = third as STRCartEventResult
                // The state is reset to Default before onComplete runs, so the callback sees the
                // default state.
                SuccessView.stateOf(view).setState(SuccessState.Default)
                onComplete()
                SuccessView.iconView(view).setFlag(33)
                SuccessView.titleView(view).setText(result.message)
                // The follow-up action is posted only while the call-to-action view is not
                // visible.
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
                SuccessView.stateOf(view).render(cart)
                // A null cart is still passed to render; only the posted item action is skipped.
                if (cart != null) {
                    val items = cart.items
                    if (items != null) {
                        view.postAction(MultiActionLambda(3, view, items))
                    }
                }
            }
            7 -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val source = third as TaskCompletionSource<Any?>
                // A throw from call(), or a null or non-Task result, fails the source here instead
                // of escaping run.
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, TaskAdapter(2, source))
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            8 -> {
                val holder = first as SegmentHolder
                val index = holder.index
                val segment = holder.segment as Segment?
                (second as SegmentSink).onSegment(index, segment, third as OptionGroupResult?)
            }
            9 -> {
                val services = first as AppServices
                val callback = second as EmojiLoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing provider becomes an exception so it takes the same error path as
                    // any other failure.
                    val result = ActionRowRenderer.resolveProvider(services.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val state = result.value as ProviderState
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    (result.value as ProviderCallback).register(EmojiInit(callback, executor))
                } catch (ex: Throwable) {
                    // Any Throwable, Errors included, is reported to the callback, and the
                    // executor is then shut down so it takes no further tasks.
                    callback.onError(ex)
                    executor.shutdown()
                }
            }
            10 -> {
                val helper = first as ContextHelper
                val source = helper.delegate as SyncSource
                val router = source.player.router
                val token = router.beginTransaction()
                router.post(token, 1017, FormatUpdateTask(token, second as Worker?, third as Callback?))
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
            13 -> BoltsTask.Companion.d(
                first as CancellationToken?,
                second as BoltsTaskCompletionSource<Any?>,
                third as Callable<Any?>
            )
            14 -> CustomTabLoginMethodHandler.a(first as CustomTabLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            15 -> NativeAppLoginMethodHandler.a(first as NativeAppLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            16 -> {
                val views = first as AlbumPreviewViews
                val page = second as PageViewData
                val adapter = third as AlbumPreviewAdapter
                val root = views.root
                val context = root.context
                val dimension = context.resources.getDimension(DimenIds.album_preview_margin)
                val height = root.height
                val pageRatio: Double = (page.pageWidthTmm / page.pageRatio).toDouble()
                val margin = context.resources.displayMetrics.density * dimension
                val previewRatio = adapter.aspectRatio
                // Offset of both guidelines that centres the scaled page vertically
                val guide: Int = if (pageRatio >= previewRatio) {
                    // If the page ratio is at least the preview ratio, the plain margin dimension
                    // is used. Otherwise, with height 1000, density 2, dimension 16, pageRatio 0.5
                    // and previewRatio 1.0, the margin is 32, the scaled height is 0.5 * 936 =
                    // 468, and the guide is (1000 - 468) / 2 / 2 = 133.
                    dimension.toInt()
                } else {
                    ((height - (pageRatio / previewRatio * (height - 2 * margin)).toInt()) / 2.0f
                            / context.resources.displayMetrics.density).toInt()
                }
                // Both guidelines get the same value, so the inset is equal at both ends.
                views.guideBegin.setGuidelineBegin(guide)
                views.guideEnd.setGuidelineEnd(guide)
            }
            17 -> {
                val view = first as PeltedorView
                val storyGroupList = second as List<StoryGroup>
                val dataSource = third as PeltedorDataSource
                view.peltedorListener?.peltedorLoaded(view, storyGroupList, dataSource)
                val state = view.l
                if (state != null) {
                    view.d(state.storyIndex, state.itemIndex, state.playMode, state.autoPlay)
                }
            }
            18 -> {
                val intent = second as Intent?
                val source = third as TaskCompletionSource<Any?>
                val handler = first as TaskHandler
                // The finally block completes the source with null even when handle throws, and
                // that exception still propagates out of run.
                try {
                    handler.handle(intent)
                } finally {
                    source.setResult(null)
                }
            }
            19 -> {
                val starter = first as ChannelStarter
                val items = (second as ListSource).items()
                val router = starter.router
                val host = router.host
                val collector = router.collector
                collector.list = ItemList.from(items)
                // With an empty list only the list is replaced, and first and last keep their
                // earlier values.
                if (!items.isEmpty()) {
                    collector.first = items[0] as CustoRepository?
                    collector.last = third as CustoRepository
                }
                // The cache is created only once; later runs reuse it.
                if (collector.cache == null) {
                    collector.cache = EmailBlockBinding.create(host, collector.list as ItemList?, collector.first as CustoRepository?, collector.config as ChannelOptions?)
                }
                collector.bindAll((host as ChannelState).state())
            }
            20 -> {
                val router = ((first as TaggedAdapter).delegate as AdapterWrapper).router as ChannelRouter
                val pair = second as Pair<*, *>
                // pair.first must be a non-null Int, or the cast throws before reportFailure is
                // called.
                router.reportFailure(pair.first as Int, pair.second as CustoRepository?, third as Exception?)
            }
            21 -> (first as BiConsumer<String?, Payload?>).accept(second as String?, third as Payload?)
            22 -> {
                val holder = first as RequestHolder
                val router = holder.session.state.router
                val token = router.newToken()
                router.post(token, 1009, ChannelTask(token, second as b_2?, third as ChannelCallback?, 17))
            }
            else -> {
                val params = first as DrmRequestParams
                val index = params.index
                val repository = params.repository
                (second as DrmCallback).onDrmFailed(index, repository, third as Exception?)
            }
        }
    }
}
