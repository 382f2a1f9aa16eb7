/*
 * Implements one single-argument function whose behaviour is chosen by the integer i fixed at
 * construction, with three captured values s1, s2 and s3 that each branch casts to the types it
 * needs. The branches handle focus changes, slot registration, analytics JSON, layout capture,
 * drag start and drop-target lookup, one-time error reporting, event routing and rewriting,
 * lazy-list items, cursor scanning, graphics-layer transforms, building an HTTP response from an
 * HttpURLConnection, pre-draw listener removal, lifecycle observers and layout tag resolution.
 * Branches share no state with each other; state that outlives a call sits in the captured holders
 * and Ref objects. Cases 9 and 10 work as a pair: 9 registers accepting drop targets with the
 * manager, and 10 searches only among those registered targets.
 */
package app.calendar.event

import layout.ApplyLayoutsContinuation

import node.TraversalNode
import node.TraversalResult
import node.ViewUtils

import app.view.compose.DragAndDropManager
import app.view.compose.SurfaceState

import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher

import app.cart.ui2.ArticleItemsLambda

import app.ui.lambdas.FloatStateHolder

import state.ComposeState
import state.MutableStateHolder

import app.drawables.ChoicePage

import interaction.Emitter
import interaction.Pending
import interaction.Ready

import focus.Change

import saveable.SlotEntry
import saveable.SlotHandle
import saveable.SlotTable

import json.JsonArrayBuilder

import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyItem

import app.tracking.AnalyticsTracker

import kotlinx.serialization.json.JsonNull

import geometry.Offset

import app.gesture.DragState
import app.gesture.DraggableItem

import unit.PackedSize

import app.ui.compose5.ComposeEvent
import app.ui.compose5.ComposeEventFirst
import app.ui.compose5.ComposeEventOther
import app.ui.compose5.ComposeEventSecond
import app.ui.compose5.ComposeEventThird

import painter.ComposeAction

import lazylist.LazyListScope

import animation.AnimationUtils2

import composable.ComposableLambdaWrapper

import draganddrop.DropTarget
import events.DragEventHolder
import hittest.HitTest
import packing.OffsetPacking

import app.albums.AlbumRepository

import graphics.GraphicsLayerScope
import graphics.LayoutTagInfo

import client.HttpResponseData
import client.RequestBuilder
import client.RequestData

import context.CallContext
import context.ResponseCallbacks

import http.HeadersMap
import http.HttpStatus
import http.ProtocolVersion

import date.ResponseSink

import buffers.DefaultBufferPool

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.p_2
import io.ktor.utils.io.r_2
import io.ktor.utils.io.jvm.javaio.l_2

import copy.ChannelCopyJob

import app.gallery2.DispatchLambda

import predraw.PreDrawListener
import predraw.ViewRef

import entries.Registration
import snapshot.Registry
import listeners.Listener
import transition.Binding
import transition.ConfigA
import transition.ConfigB
import transition.Mode
import pending.PendingState

import url.UrlParametersLambda

import app.page.Picture

import androidx.appcompat.widget.B_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import coil.request.NullRequestDataException

import android.database.Cursor
import android.view.DragEvent
import android.view.ViewTreeObserver

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DispatchLambda2 : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Any value outside 0–19 falls into the last branch, which requires t to be a Mode.
     */
    val i: Int
    /**
     * The captured values are untyped, so a mismatch between i and the captured objects fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    val s1: Any?
    val s2: Any?
    val s3: Any?

    constructor(s1: MutableStateHolder, s2: Any?, s3: Any?, i: Int) : super(1) {
        // When the first argument is a MutableStateHolder, Kotlin picks this more specific
        // overload over the one below, so that argument lands in s1.
        this.i = i
        this.s1 = s1
        this.s2 = s2
        this.s3 = s3
    }

    override fun invoke(t: Any?): Any? {
        return when (this.i) {
            0 -> {
                // s1 mirrors whether the element is focused, s2 receives interaction events, and
                // s3 holds the outstanding Pending between focus gain and loss.
                val change = t as Change
                (this.s1 as MutableStateHolder).value = change.isFocused()
                val isEntering = change.isFocused()
                val emitter = this.s2 as Emitter
                val pendingState = this.s3 as MutableStateHolder
                if (isEntering) {
                    // A new Pending is stored before it is emitted so the later Ready wraps the
                    // same object; a second gain without a loss replaces the stored one, and only
                    // the latest Pending is paired with a Ready.
                    val pending = Pending()
                    pendingState.value = pending
                    emitter.emit(pending)
                } else {
                    // A Ready is emitted only if an earlier focus gain stored a Pending; the
                    // stored value is cleared afterwards.
                    val pending = pendingState.value as Pending?
                    if (pending != null) {
                        emitter.emit(Ready(pending))
                        pendingState.value = null
                    }
                }
                Unit
            }

            1 -> {
                val handle = this.s2 as SlotTable
                // The duplicate check runs before any mutation, so a rejected key leaves the table
                // unchanged.
                if (handle.entries.containsKey(this.s1)) {
                    throw IllegalArgumentException("Key ${this.s1} was used multiple times ")
                }
                // Saved state for the key is dropped once a live entry is registered under it.
                handle.savedStates.remove(this.s1)
                val entry = this.s3 as SlotEntry
                handle.entries[this.s1] = entry
                // The returned handle carries the entry, the table and the key s1.
                SlotHandle(entry, handle, this.s1, 0)
            }

            2 -> {
                val json = t as JsonArrayBuilder
                // A null group gives a null type to createJson; a null JSON result is appended as
                // JsonNull, so every call adds exactly one array element.
                val type = (this.s1 as StorylyGroupItem?)?.type
                json.add((this.s2 as AnalyticsTracker).createJson(type, this.s3 as StorylyItem) ?: JsonNull)
                Unit
            }

            3 -> {
                val rootLayoutCoordinates = t as ApplyLayoutsContinuation
                val zero = Offset.ZERO
                // The node's local origin in root coordinates goes to s1 as an Offset and its y to
                // s2; s3 gets the low 32 bits of the packed size, which case 4 reads as the
                // height, e.g. width 100 and height 200 packed as (100 shl 32) or 200 give 200.
                val rootPosition = rootLayoutCoordinates.localToRoot(zero)
                (this.s1 as MutableStateHolder).value = Offset(rootPosition)
                (this.s2 as ParcelableSnapshotMutableFloatState).floatValue =
                    Offset.y(rootLayoutCoordinates.localToRoot(zero))
                (this.s3 as ParcelableSnapshotMutableIntState).intValue =
                    (rootLayoutCoordinates.size() and 0xffffffffL).toInt()
                Unit
            }

            4 -> {
                // t is the pointer position as a packed Long, read with Offset.x and Offset.y.
                val offset = (t as Offset).packedValue
                // Keys come from s1's value when s1 and its value are non-null; otherwise the s2
                // function supplies them.
                @Suppress("UNCHECKED_CAST")
                val value = (this.s1 as MutableStateHolder?)?.value as List<String>?
                    ?: (this.s2 as Function0<List<String>>).invoke()
                val dragState = this.s3 as DragState

                val itemsToDrop = ArrayList<DraggableItem>()
                for (key in value) {
                    // Keys with no entry in itemsByKey add nothing; items are gathered in key
                    // order, so on overlap the earliest key wins.
                    itemsToDrop.addAll(dragState.itemsByKey[key]?.values ?: emptyList())
                }

                // First item whose bounds (position plus packed width/height) contain the pointer
                val targetItem = itemsToDrop.firstOrNull { item ->
                    Offset.x(offset) >= Offset.x(item.position) &&
                        Offset.x(offset) <= Offset.x(item.position) + (item.size shr 32).toInt() &&
                        Offset.y(offset) >= Offset.y(item.position) &&
                        Offset.y(offset) <= Offset.y(item.position) + (item.size and 0xffffffffL).toInt()
                }

                // Bounds are inclusive: an item at (40, 20) with width 20 and height 20 is hit by
                // a pointer at (60, 40). With no hit, the drag state is left untouched.
                if (targetItem != null) {
                    // All drag fields are written together, so readers see data, content, size and
                    // offset from the same item.
                    dragState.draggedData.value = targetItem.data
                    dragState.isDragging.value = true
                    dragState.dragPosition.value = Offset(offset)
                    dragState.draggedContent.value = targetItem.content
                    dragState.draggedSize.value = PackedSize(targetItem.size)
                    dragState.draggedOffset.value = Offset(targetItem.position)
                }
                Unit
            }

            5 -> {
                val cause = t as Throwable
                // s1 is a once-only flag: the first throwable sets it and passes picture s3 and
                // the cause to callback s2. Later throwables are ignored, since nothing here
                // resets the flag.
                val shouldThrowErrorWhenDraw = this.s1 as MutableStateHolder
                if (!(shouldThrowErrorWhenDraw.value as Boolean)) {
                    shouldThrowErrorWhenDraw.value = true
                    @Suppress("UNCHECKED_CAST")
                    (this.s2 as Function2<Picture, Throwable, Any?>).invoke(this.s3 as Picture, cause)
                }
                Unit
            }

            6 -> {
                // First goes to s2, Second to s1 and Third to s3, so slot order does not follow
                // event order; a null callback or an Other event means nothing is called.
                @Suppress("UNCHECKED_CAST")
                when (val event = t as ComposeEvent) {
                    is ComposeEventFirst -> {
                        (this.s2 as Function1<ComposeEvent, Any?>?)?.invoke(event)
                    }

                    is ComposeEventSecond -> {
                        (this.s1 as Function1<ComposeEvent, Any?>?)?.invoke(event)
                    }

                    is ComposeEventThird -> {
                        (this.s3 as Function1<ComposeEvent, Any?>?)?.invoke(event)
                    }

                    is ComposeEventOther -> {
                    }
                }
                Unit
            }

            7 -> {
                // Returns the event, possibly replaced. First takes click action s2; Third takes
                // s1 when the failure is NullRequestDataException and s3 otherwise, keeping its
                // result. A null action leaves the event unchanged.
                var event = t as ComposeEvent
                if (event is ComposeEventFirst) {
                    val clickAction = this.s2 as ComposeAction?
                    if (clickAction != null) {
                        event = ComposeEventFirst(clickAction)
                    }
                } else if (event is ComposeEventThird) {
                    val result = event.result
                    if (result.throwable is NullRequestDataException) {
                        val errorAction = this.s1 as ComposeAction?
                        if (errorAction != null) {
                            event = ComposeEventThird(errorAction, result)
                        }
                    } else {
                        val requestAction = this.s3 as ComposeAction?
                        if (requestAction != null) {
                            event = ComposeEventThird(requestAction, result)
                        }
                    }
                }
                event
            }

            8 -> {
                val scope = t as LazyListScope
                // One lazy item is emitted per ChoicePage element; s1 and s3 are handed to
                // ArticleItemsLambda as its two callbacks.
                val articles = this.s2 as ChoicePage
                val size = articles.elements.size
                @Suppress("UNCHECKED_CAST")
                val onSecond = this.s3 as Function1<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                val onFirst = this.s1 as Function1<Any?, Any?>
                val content = ArticleItemsLambda(articles.elements, onFirst, onSecond, 1)
                AnimationUtils2.items(scope, size, null, ComposableLambdaWrapper(-1853447989, true, content), 6)
                Unit
            }

            9 -> {
                val target = t as DropTarget
                // accepted accumulates an OR over every call, so once any target accepts, it stays
                // true.
                val accepted = this.s2 as Ref.BooleanRef
                val wasAccepted = accepted.element
                val isAccepted = target.acceptDragAndDrop(this.s1 as DragEventHolder)
                // Accepting targets are added to the manager of s3's owner, which is the set case
                // 10 searches.
                if (isAccepted) {
                    ((ViewUtils.requireOwner(this.s3 as DropTarget) as SurfaceState)
                        .dragAndDropManager as DragAndDropManager).targets.add(target)
                }
                accepted.element = wasAccepted or isAccepted
                // This branch returns true for every target.
                true
            }

            10 -> {
                // Stops at the first DropTarget that is registered with the manager and whose hit
                // area contains the drag event's x and y, storing it in s2; every other node
                // continues the traversal.
                val node = t as TraversalNode
                if (node is DropTarget) {
                    val manager = (ViewUtils.requireOwner(this.s1 as DropTarget) as SurfaceState)
                        .dragAndDropManager as DragAndDropManager
                    if (manager.targets.contains(node)) {
                        val touchInfo = this.s3 as DragEventHolder
                        val dragEvent = touchInfo.event as DragEvent
                        if (HitTest.contains(node, OffsetPacking.packOffset(dragEvent.x, dragEvent.y))) {
                            @Suppress("UNCHECKED_CAST")
                            (this.s2 as Ref.ObjectRef<Any?>).element = node
                            return TraversalResult.CancelTraversal
                        }
                    }
                }
                TraversalResult.ContinueTraversal
            }

            11 -> {
                // Moves t forward past rows whose mime type is null or in the excluded set. The
                // loop ends when found is set, or when the cursor in s1 is null or past the last
                // row.
                val cursor = t as Cursor
                val columnIndex = cursor.getColumnIndex("mime_type")
                val found = this.s2 as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val cursorRef = this.s1 as Ref.ObjectRef<Cursor?>

                // Skip rows whose mime type is missing or excluded
                while (!found.element) {
                    val current = cursorRef.element
                    if (current == null || current.isAfterLast) {
                        break
                    }
                    val mimeType = cursor.getString(columnIndex)
                    val supported = if (mimeType == null) {
                        false
                    } else {
                        !AlbumRepository.excludedMimeTypes.contains(mimeType)
                    }
                    found.element = supported
                    if (!supported) {
                        cursor.moveToNext()
                    }
                }

                // Only on success is the row's _id written to s3 as a Long; if found was already
                // true on entry, the loop is skipped and the current row's id is read. For rows
                // with types null, excluded and then supported, t moves twice and the third row's
                // id is taken.
                if (found.element) {
                    @Suppress("UNCHECKED_CAST")
                    (this.s3 as Ref.ObjectRef<Any?>).element = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                }
                Unit
            }

            12 -> {
                val scope = t as GraphicsLayerScope
                // One scale drives both axes and the vertical shift: scale 2, offset 10 and height
                // 100 give translationY 2 × (10 + 50) = 120.
                val scaleState = this.s1 as ComposeState

                scope.scaleX = (scaleState.value as Number).toFloat()
                scope.scaleY = (scaleState.value as Number).toFloat()
                val halfHeight = (this.s3 as ParcelableSnapshotMutableIntState).intValue / 2.0f
                val offset = ((this.s2 as FloatStateHolder).offset.value as Number).toFloat() + halfHeight
                scope.translationY = (scaleState.value as Number).toFloat() * offset
                Unit
            }

            13 -> {
                // A status message from the connection is used as-is; without one, known codes
                // come from HttpStatus.byValue and any other code gets "Unknown Status Code".
                val httpConnection = t as HttpURLConnection
                val httpStatusCode = httpConnection.responseCode
                val httpStatusMessage = httpConnection.responseMessage
                val statusCode = if (httpStatusMessage != null) {
                    HttpStatus(httpStatusCode, httpStatusMessage)
                } else {
                    HttpStatus.byValue[httpStatusCode] ?: HttpStatus(httpStatusCode, "Unknown Status Code")
                }
                val callContext = this.s2 as CallContext
                val request = this.s1 as RequestData

                // HttpURLConnection throws IOException from getInputStream for error statuses; the
                // body is then read from errorStream, which may be null.
                val responseStream = try {
                    httpConnection.inputStream?.buffered()
                } catch (e: IOException) {
                    httpConnection.errorStream?.buffered()
                }

                // A missing stream and a missing channel both fall back to the same r_2.b value,
                // so the response always has a body channel.
                val responseChannel: ByteReadChannel
                if (responseStream != null) {
                    val pool = DefaultBufferPool.pool
                    val channel = B_2.j0(
                        CoroutineDispatchers.globalScope,
                        callContext,
                        true,
                        l_2(pool, responseStream, null)
                    ).b
                    if (channel != null) {
                        val scope = CoroutineLauncher.scopeFor(callContext)
                        // The channel returned in the response is mappedChannel, built with a
                        // DispatchLambda over the request.
                        val mappedChannel = p_2(false, DispatchLambda(request, 9))
                        B_2.W(
                            scope,
                            ResponseCallbacks.EMPTY,
                            mappedChannel,
                            false,
                            ChannelCopyJob(channel, mappedChannel, null)
                        )
                        responseChannel = mappedChannel
                    } else {
                        responseChannel = r_2.b.value as ByteReadChannel
                    }
                } else {
                    responseChannel = r_2.b.value as ByteReadChannel
                }

                // Header names are lower-cased; blank names are dropped
                val headerMap = HeadersMap(
                    httpConnection.headerFields
                        .mapKeys { (name, _) -> name?.lowercase(Locale.getDefault()) ?: "" }
                        .filter { (name, _) -> !name.isBlank() },
                    0
                )

                HttpResponseData(
                    statusCode,
                    this.s3 as ResponseSink,
                    headerMap,
                    ProtocolVersion.DEFAULT,
                    responseChannel,
                    callContext
                )
            }

            14 -> {
                // ViewTreeObserver methods throw once the observer is no longer alive, so a dead
                // s1 is bypassed by going through the view's current observer.
                val observer = this.s1 as ViewTreeObserver
                val listener = this.s3 as PreDrawListener
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (this.s2 as ViewRef).view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }

            15 -> {
                // The registration is added to the registry before the handle is built; t is not
                // used.
                val remover = this.s2 as Registry
                val registration = this.s1 as Registration
                remover.add(registration)
                SlotHandle(this.s3 as Listener, registration, remover, 1)
            }

            16 -> {
                // The parameter map s1 and callback s3 are applied to the builder's url, which is
                // passed as both arguments.
                val builder = t as RequestBuilder
                @Suppress("UNCHECKED_CAST")
                val onParameters = this.s3 as Function1<Any?, Any?>
                val parameters = this.s1 as Map<*, *>
                val configureUrl = UrlParametersLambda(parameters, onParameters)
                val url = builder.url
                configureUrl.invoke(url, url)
                Unit
            }

            17 -> {
                // An observer from the factory for registration s3 is attached only when t is
                // non-null, no pending request has the fragment's tag, and the view lifecycle is
                // at least CREATED.
                val lifecycleOwner = t as LifecycleOwner?
                val uiState = this.s2 as PendingState
                val fragment = this.s1 as Fragment
                val alreadyRequestedTag = uiState.requests.any { it.first == fragment.tag }

                if (lifecycleOwner != null && !alreadyRequestedTag) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        lifecycle.addObserver(uiState.observerFactory.invoke(this.s3 as Registration) as LifecycleObserver)
                    }
                }
                Unit
            }

            18 -> {
                // Builds a handle from registry s2, key s1 and binding s3 without reading t.
                SlotHandle(
                    this.s2 as Registry,
                    this.s1,
                    this.s3 as Binding
                )
            }

            19 -> {
                // Each missing state falls back separately: alpha 1, scale 1 on both axes and
                // LayoutTagInfo.DEFAULT, so with only alphaState set to 0.5 the layer is half
                // transparent and unscaled.
                val graphicsLayerScope = t as GraphicsLayerScope
                val alphaState = this.s2 as ComposeState?
                graphicsLayerScope.alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
                val scaleState = this.s1 as ComposeState?
                graphicsLayerScope.scaleX = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
                graphicsLayerScope.scaleY = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
                val tagState = this.s3 as ComposeState?
                graphicsLayerScope.tagInfo = if (tagState != null) {
                    (tagState.value as LayoutTagInfo).packedValue
                } else {
                    LayoutTagInfo.DEFAULT
                }
                Unit
            }

            else -> {
                // Mode ordinal 0 prefers configA's spec and then configB's, 2 reverses that order,
                // and 1 takes s2 as given; any other ordinal throws NoWhenBranchMatchedException.
                val ordinal = (t as Mode).ordinal
                val configA = this.s1 as ConfigA
                val configB = this.s3 as ConfigB
                var tagInfo: LayoutTagInfo? = null
                when (ordinal) {
                    0 -> {
                        val spec = configA.settings.spec
                        if (spec != null) {
                            tagInfo = LayoutTagInfo(spec.value)
                        } else {
                            val fallback = configB.settings.spec
                            if (fallback != null) {
                                tagInfo = LayoutTagInfo(fallback.value)
                            }
                        }
                    }

                    1 -> {
                        tagInfo = this.s2 as LayoutTagInfo?
                    }

                    2 -> {
                        val spec = configB.settings.spec
                        if (spec != null) {
                            tagInfo = LayoutTagInfo(spec.value)
                        } else {
                            val fallback = configA.settings.spec
                            if (fallback != null) {
                                tagInfo = LayoutTagInfo(fallback.value)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // When no spec or s2 value is found, the result wraps LayoutTagInfo.DEFAULT, so a
                // non-null tag is always returned.
                LayoutTagInfo(tagInfo?.packedValue ?: LayoutTagInfo.DEFAULT)
            }
        }
    }

    /**
     * s2 comes before s1 here; any first argument that is not a MutableStateHolder resolves to
     * this overload and is stored in s2.
     */
    constructor(s2: Any?, s1: Any?, s3: Any?, i: Int) : super(1) {
        this.i = i
        this.s2 = s2
        this.s1 = s1
        this.s3 = s3
    }

    /**
     * Fixes i at 5, the once-only error-callback branch, which needs exactly these three captured
     * values.
     */
    constructor(s2: Function2<Picture, Throwable, Any?>, s3: Picture, s1: MutableStateHolder) : super(1) {
        this.i = 5
        this.s2 = s2
        this.s3 = s3
        this.s1 = s1
    }
}
