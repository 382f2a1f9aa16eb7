/*
 * Runs one of four coroutine bodies chosen by caseIndex, each acting on two captured values: it
 * delivers a resolved Typeface to its callback, drives one load step on a StorylyViewModel
 * according to the request mode, sets the view model's StorylyInit, or inserts an item into its
 * group loader. Both create and invoke copy the captures and caseIndex into a fresh instance, so
 * each run starts from the same inputs. Nothing in invokeSuspend suspends; each body returns its
 * result directly. In case 1, mode 0 reads the local cache, modes 1 and 2 ask the repository, mode
 * 3 parses user data, and modes 4 to 6 end loading or report an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package font2

import android.graphics.Typeface
import com.appsamurai.storyly.StorylyInit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import app.storyly.layer.StorylyData
import app.storyly.layer.StorylyItem
import app.network2.CacheSource
import app.network2.StoryRepository
import app.network2.StorylyDataRequest
import repository.StorylyProductRequest
import source.CachedStoryData
import source.ParsedStoryData
import source.StoryLoadRequest
import source.StorylyLocalStore
import source.StorylyViewModel

/** Several suspend lambda bodies in one class; [caseIndex] selects which one runs. */
class FontTaskLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * The receiver value is ignored; only the captures and caseIndex carry over to the new
     * continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FontTaskLambda(captured1, captured2, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>

    /**
     * Builds a fresh instance for the given completion and runs it at once with a successful Unit
     * result; the scope argument is not used.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        FontTaskLambda(captured1, captured2, completion, caseIndex).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // A failure delivered into the body is rethrown before any work is done, and every
                // case starts with the same check.
                result.throwOnFailure()
                (captured1 as (Typeface) -> Unit).invoke(captured2 as Typeface)
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                // Modes 3 and 5 share list and found, and found records whether a value was
                // produced so that the fallback or error branch can run.
                var list: List<StorylyItem>? = null
                var found: Any? = null
                // Branches on the ordinal of the request's mode enum, so reordering that enum's
                // constants changes which branch runs.
                when ((captured1 as StoryLoadRequest).mode.ordinal) {
                    0 -> {
                        val viewModel = captured2 as StorylyViewModel
                        val data = viewModel.cachedStory.value as StorylyData?
                        if (data != null) {
                            val items = data.groupItems
                            // A non-empty in-memory story still calls onError(null) here, and the
                            // local store is read afterwards in either case.
                            if (items != null && items.isNotEmpty()) {
                                viewModel.onError(null)
                            }
                        }
                        val store = viewModel.localStore.value as StorylyLocalStore
                        val storylyId = viewModel.storylyInit().storylyId
                        // Each storylyId has two keys, one for the raw payload and one for its
                        // parsed form; the parsed key is read only when a raw entry exists.
                        val raw = store.read(StorylyLocalStore.keyOf(storylyId))
                        val cached: CachedStoryData? = if (raw == null) {
                            null
                        } else {
                            val rawParsed = store.read(StorylyLocalStore.otherKeyOf(storylyId))
                            // Raw data without a parsed entry is still used, with its parsed part
                            // left null.
                            if (rawParsed == null) {
                                CachedStoryData(raw, CacheSource.Local, null)
                            } else {
                                var parsed: ParsedStoryData? = null
                                try {
                                    // Decodes with the shared Json instance held in the store's
                                    // parserCache.
                                    parsed = (store.parserCache.value as Json)
                                        .decodeFromString(ParsedStoryData.serializer(), rawParsed)
                                } catch (e: Exception) {
                                    // an unreadable entry leaves the cached data without its parsed part
                                }
                                CachedStoryData(raw, CacheSource.Local, parsed)
                            }
                        }
                        // Exactly one of applyCachedData or onError(null) runs in this mode.
                        if (cached != null) {
                            viewModel.applyCachedData(cached)
                        } else {
                            viewModel.onError(null)
                        }
                    }
                    1 -> {
                        val viewModel = captured2 as StorylyViewModel
                        // The current cachedData, which may be null, goes into the request
                        // together with the context and init.
                        val request = StorylyDataRequest(viewModel.appContext, viewModel.storylyInit(), viewModel.cachedData.value as CachedStoryData?)
                        val repository = viewModel.repository.value as StoryRepository
                        repository.loadData(request)
                    }
                    2 -> {
                        val viewModel = captured2 as StorylyViewModel
                        // The fallback request is sent only when fallback is enabled, some items
                        // were requested and none have loaded; for example, 3 requested and 0
                        // loaded sends it, while 3 requested and 1 loaded calls onError(null).
                        if (viewModel.storylyInit().config.product.isFallbackEnabled) {
                            val groupState = viewModel.storyGroupState()
                            if (groupState.requestedItems.value.isNotEmpty() && groupState.loadedItems.value.isEmpty()) {
                                val request = StorylyProductRequest(viewModel.appContext, viewModel.storylyInit(), (viewModel.storyGroupState().requestedItems.value as Set<*>).toList())
                                val repository = viewModel.repository.value as StoryRepository
                                repository.loadData(request)
                                // The early return skips the onError call below once a fallback
                                // request is sent.
                                return Unit
                            }
                        }
                        viewModel.onError(null)
                    }
                    3 -> {
                        val viewModel = captured2 as StorylyViewModel
                        val cached = viewModel.cachedData.value as CachedStoryData?
                        val data = viewModel.loadStorylyData(cached?.raw)
                        if (data != null) {
                            val holder = viewModel.displayHolder
                            synchronized(holder) {
                                holder.data = data
                            }
                            viewModel.storyGroupState().update(data.groupItems, viewModel.storylyInit().config.product)
                            viewModel.groupLoader().load(data.groupItems)
                            viewModel.setLoading(false)
                            found = data
                        }
                        // found stays null only when loadStorylyData returned null, and that case
                        // reports the parse error message.
                        if (found == null) {
                            viewModel.onError("Storyly data parse failed for user data failed!")
                        }
                    }
                    4 -> {
                        val viewModel = captured2 as StorylyViewModel
                        // Loading ends only if a story is already in memory; otherwise
                        // onError(null) is called.
                        if (viewModel.cachedStory.value == null) {
                            viewModel.onError(null)
                        } else {
                            viewModel.setLoading(false)
                        }
                    }
                    5 -> {
                        val viewModel = captured2 as StorylyViewModel
                        val groupState = viewModel.storyGroupState()
                        val data = viewModel.displayHolder.data as StorylyData?
                        if (data != null) {
                            list = data.groupItems
                            found = list
                        }
                        // With no data in the holder, the group state is still updated, with an
                        // empty list.
                        if (found == null) {
                            list = emptyList()
                            found = list
                        }
                        groupState.update(list ?: emptyList(), viewModel.storylyInit().config.product)
                        viewModel.setLoading(false)
                    }
                    6 -> {
                        val viewModel = captured2 as StorylyViewModel
                        viewModel.setLoading(false)
                    }
                }
                // Every mode returns Unit, and an ordinal outside 0 to 6 does nothing.
                return Unit
            }
            2 -> {
                result.throwOnFailure()
                val viewModel = captured1 as StorylyViewModel
                // Stores captured2 as the view model's StorylyInit through its delegate, passing
                // the first entry of properties as the property metadata.
                viewModel.storylyInitDelegate.setValue(viewModel, StorylyViewModel.properties[0], captured2 as StorylyInit)
                return Unit
            }
            else -> {
                result.throwOnFailure()
                // Returns the value of insert directly, unlike the other cases, which return Unit.
                return (captured1 as StorylyViewModel).groupLoader().insert(captured2 as StorylyItem)
            }
        }
    }
}
