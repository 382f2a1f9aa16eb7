/*
 * TaggedHolder is a general-purpose holder: the int tag decides what the two untyped slots, first
 * and second, contain, and each method casts them to the types it expects. The ApiClient
 * constructor gives tag 4, and the suspend API methods use it. Each one builds path segments, a
 * URL and a request, then runs the call on the IO dispatcher. Errors go through failWith, and
 * successful results are unwrapped by finishApiCall. The subtitle timeline methods keep sorted
 * event times in second (a List<Long> for tag 5, a LongArray otherwise) and the matching cues in
 * first. Callers must pair a method with an instance whose slots hold the right types, or the
 * casts throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.os.Build
import androidx.collection.ArrayMap as CompactMap
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.collection.MutableVector as ObjectVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.MeasurePolicy as MeasureStrategy
import androidx.compose.ui.node.LayoutNode
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.SampleQueue as TrackQueue
import androidx.media3.extractor.DiscardingTrackOutput as DiscardingSink
import androidx.media3.extractor.TrackOutput as SampleSink
import androidx.media3.extractor.text.Subtitle as CueTimeline
import androidx.viewbinding.ViewBinding as LayoutBinding
import api.models.ApiDeveloperWarning
import api.models.ApiResponse
import api.models.ApiSession2
import app.api.customization.ApiCallback
import app.api.customization.QueryFieldsBlock
import app.api3.StringUtils
import app.error.toInternalException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapRecycler
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as BufferedStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream as PassthroughStream
import com.bumptech.glide.util.MultiClassKey as ClassTripleKey
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.shared.error.exception.ServerReturnedNullException
import httpclient.ApiClient
import io.ktor.client.plugins.ResponseException
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class TaggedHolder(
    @JvmField val tag: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : LayoutBinding, ApiCallback, CueTimeline, Downsampler.DecodeCallbacks {

    // The holder's other kinds (emoji text watcher, hit paths, codec adapter, Reed-Solomon
    // encoder, class finder, extractor loader, request managers, crash report sending, analytics
    // messages, DRM provisioning, JSON options) and the photo refresh are in TaggedHolderLibraryCopies.kt.
    constructor(tag: Int, marker: Char) : this(tag, null, null)

    /**
     * The marker byte is only used to pick this overload. Tag 14 gets a reference vector with room
     * for 16 entries and a ReferenceQueue. Tag 20 gets an AtomicReference and the CompactMap that
     * put locks on. Tag 26 gets only a HashSet and leaves second null. Every other tag gets an
     * empty LayoutNode vector with capacity 16.
     */
    constructor(tag: Int, marker: Byte) : this(tag, null, null) {
        when (tag) {
            14 -> {
                first = ObjectVector(arrayOfNulls<Reference<*>>(16), 0)
                second = ReferenceQueue<Any>()
            }
            20 -> {
                first = AtomicReference<Any>()
                second = CompactMap<Any, Any>()
            }
            26 -> {
                first = HashSet<Any>()
            }
            else -> {
                first = ObjectVector(arrayOfNulls<LayoutNode>(16), 0)
            }
        }
    }

    constructor(client: ApiClient) : this(4, client, null)

    /**
     * Tag 10. The second slot is a snapshot state that starts null and holds the measure policy
     * that requireMeasureStrategy reads back.
     */
    internal constructor(node: LayoutNode) : this(10, node, mutableStateOf<MeasureStrategy?>(null, structuralEqualityPolicy()))

    constructor(context: Context) : this(25, context, null)

    /**
     * The first slot is an IntArray of track types, parallel to the queue array in second, and the
     * first match wins. For example, types [1, 2] and type 2 give second[1]. An unmatched type is
     * logged and gets a DiscardingSink, so its samples are dropped instead of failing.
     */
    fun track(type: Int): SampleSink {
        var index = 0
        while (true) {
            val types = first as IntArray
            if (index >= types.size) {
                break
            }
            if (type == types[index]) {
                return (second as Array<TrackQueue>)[index]
            }
            index++
        }
        Log.w("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingSink()
    }

    /**
     * Expects tag 4: first is the ApiClient built in its constructor. The request is sent with
     * path segments [id, "content"] on the IO dispatcher.
     */
    override suspend fun saveCustomization(articleUuid: String, customization: ApiKustomContent): ApiKustomContent {
        // This call uses QueryFieldsBlock kind 0 with [uuid, "content"], the same segments as
        // getKustomContent. The difference is that this call sends a PUT with a body.
        val segments = arrayOf(articleUuid, "content")
        val path = QueryFieldsBlock(0, segments)
        val client = first as ApiClient

        // The host and version placeholders in the template are filled by buildUrl. This endpoint
        // uses version "3.0", while getArticle uses "3.1".
        val url = ApiClient.buildUrl(client, "https://_host_/api/identified/_apiVersion_", "3.0")

        val request = client.buildRequest(body = customization, configure = path)

        // The callbacks are read from the client before the call. The session handler comes from
        // client.onMeta and the warning handler from client.onInfo.
        val onSession = client.onMeta
        val onFailure = client.onFailure
        val onMeta = client.onInfo
        // failWith always throws, so response is only bound when the request succeeds.
        val response = try {
            withContext(Dispatchers.IO) { client.put<ApiKustomContent>(url, request) }
        } catch (e: Exception) {
            failWith(e, onFailure)
        }

        return finishApiCall(response, onSession, onMeta)
    }

    /** The article with its product's editor settings ("articles/{id}"). */
    override suspend fun getArticle(articleId: String): ApiCustoArticle {
        val segments = arrayOf(articleId)
        // This is the only request here built with QueryFieldsBlock kind 0's sibling kind 1, and
        // its only segment is the id.
        val path = QueryFieldsBlock(1, segments)
        val client = first as ApiClient
        val request = client.buildRequest(configure = path)
        val url = ApiClient.buildUrl(client, "https://_host_/api/identified/_apiVersion_", "3.1")
        val onSession = client.onMeta
        val onFailure = client.onFailure
        val onMeta = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.get<ApiCustoArticle>(url, request) }
        } catch (e: Exception) {
            failWith(e, onFailure)
        }

        return finishApiCall(response, onSession, onMeta)
    }

    override suspend fun getKustomContent(articleId: String): ApiKustomContent {
        val segments = arrayOf(articleId, "content")
        val path = QueryFieldsBlock(0, segments)
        val client = first as ApiClient
        val request = client.buildRequest(configure = path)
        val url = ApiClient.buildUrl(client, "https://_host_/api/identified/_apiVersion_", "3.0")
        val onSession = client.onMeta
        val onFailure = client.onFailure
        val onMeta = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.get<ApiKustomContent>(url, request) }
        } catch (e: Exception) {
            failWith(e, onFailure)
        }

        return finishApiCall(response, onSession, onMeta)
    }

    override suspend fun fetchTemplateRevision(articleId: String): ApiKustomTemplatesRevision {
        // The segments are [id, "template"] and the decoded type is a template revision rather
        // than content.
        val segments = arrayOf(articleId, "template")
        val path = QueryFieldsBlock(0, segments)
        val client = first as ApiClient
        val request = client.buildRequest(configure = path)
        val url = ApiClient.buildUrl(client, "https://_host_/api/identified/_apiVersion_", "3.0")
        val onSession = client.onMeta
        val onFailure = client.onFailure
        val onMeta = client.onInfo
        val response = try {
            withContext(Dispatchers.IO) { client.get<ApiKustomTemplatesRevision>(url, request) }
        } catch (e: Exception) {
            failWith(e, onFailure)
        }

        return finishApiCall(response, onSession, onMeta)
    }

    // Maps a failed call to an InternalException, reports it and throws it.
    private suspend fun failWith(e: Exception, onFailure: () -> Unit): Nothing {
        // An InternalException passes through unchanged, and a ktor ResponseException is
        // converted. A SerializationException becomes an ApiContractException whose message is
        // prefixed with its class name, and it is thrown without running checkErrorCode. Any other
        // exception is rethrown as is. Only the first two paths reach checkErrorCode with
        // onFailure.
        val internal: InternalException
        if (e is InternalException) {
            internal = e
        } else {
            if (e !is ResponseException) {
                if (e is SerializationException) {
                    val message = "SerializationException " + e.message
                    throw ApiContractException(e, message)
                }
                throw e
            }
            internal = e.toInternalException()
        }
        StringUtils.checkErrorCode(internal.errorCode, onFailure)
        throw internal
    }

    private fun <T> finishApiCall(
        response: ApiResponse<T>,
        onSession: (ApiSession2) -> Unit,
        onMeta: (ApiDeveloperWarning) -> Unit
    ): T {
        // The session and warning callbacks run before the payload is checked. They therefore fire
        // even when the call then fails with ServerReturnedNullException, whose code here is 0.
        val session = response.session
        if (session != null) {
            onSession(session)
        }
        val meta = response.developerWarning
        if (meta != null) {
            onMeta(meta)
        }
        return response.payload ?: throw ServerReturnedNullException(
            "Null `payload` - Server returned null instead of the expected `response`.",
            0
        )
    }

    /**
     * The result is the index of the first event strictly later than timeUs, or -1 when there is
     * none.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return when (tag) {
            5 -> {
                val times = second as List<Long>
                // A miss returns -(insertion point) - 1, so inv() gives the first greater index.
                // For example, times [0, 10, 20] with timeUs 5 gives -2, which inv() turns into 1.
                var index = Collections.binarySearch(times, timeUs)
                if (index < 0) {
                    index = index.inv()
                } else {
                    val size = times.size
                    // On a hit, binarySearch may land on any of several equal times, so the loop
                    // steps past them all. For example, times [0, 10, 10, 20] with timeUs 10 ends
                    // at 3.
                    while (++index < size && times[index].compareTo(timeUs) == 0) {
                    }
                }
                if (index < times.size) index else -1
            }
            else -> {
                val times = second as LongArray
                // With inclusive false, the search returns the first index whose time is greater
                // than timeUs. With stayInBounds false, that index can equal the array size, which
                // maps to -1 below.
                val index = Util.binarySearchCeil(times, timeUs, false, false)
                if (index < times.size) index else -1
            }
        }
    }

    override fun getEventTime(index: Int): Long {
        return when (tag) {
            5 -> {
                // An index outside 0 until the count fails with IllegalArgumentException instead
                // of an index error.
                Checks.checkArgument(index >= 0)
                val times = second as List<Long>
                Checks.checkArgument(index < times.size)
                times[index]
            }
            else -> {
                Checks.checkArgument(index >= 0)
                val times = second as LongArray
                Checks.checkArgument(index < times.size)
                times[index]
            }
        }
    }

    override fun getCues(timeUs: Long): List<Cue> {
        return when (tag) {
            5 -> {
                // This search finds the last event at or before timeUs, or -1 when timeUs precedes
                // every event. For example, times [0, 10, 20] with timeUs 15 gives 1. The first
                // slot is a list of cue lists parallel to the times.
                val index = Util.binarySearchFloor(second as List<Long>, timeUs, true, false)
                if (index == -1) Collections.emptyList<Cue>() else (first as List<*>)[index] as List<Cue>
            }
            else -> {
                val index = Util.binarySearchFloor(second as LongArray, timeUs, true, false)
                if (index != -1) {
                    // Here the first slot is an array with one cue per event time. Cue.EMPTY marks
                    // an interval with nothing shown, which yields an empty list.
                    val cue = (first as Array<Cue>)[index]
                    if (cue !== Cue.EMPTY) {
                        return Collections.singletonList(cue)
                    }
                }
                Collections.emptyList<Cue>()
            }
        }
    }

    /**
     * After this, any method that casts a slot to a non-null type will throw.
     */
    fun clear() {
        first = null
        second = null
    }

    override fun getRoot(): View {
        // This binding's root is the CoordinatorLayout stored in first.
        return first as CoordinatorLayout
    }

    override fun getEventTimeCount(): Int {
        return when (tag) {
            // The count comes from the same storage that getEventTime indexes, so valid indices
            // are 0 until this value.
            5 -> (second as List<*>).size
            else -> (second as LongArray).size
        }
    }

    override fun onObtainBounds() {
        // The bounds callback fixes the mark limit of the buffered stream held in first.
        val stream = first as BufferedStream
        stream.fixMarkLimit()
    }

    @Throws(IOException::class)
    override fun onDecodeComplete(pool: BitmapRecycler, bitmap: Bitmap) {
        // The passthrough stream in second records an IOException raised while it was being read.
        // If one was recorded, the decoded bitmap goes back to the pool and the exception is
        // thrown.
        val exception = (second as PassthroughStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    fun requireMeasureStrategy(): MeasureStrategy {
        // Reading the value through the snapshot state records the read for snapshot observers. A
        // null policy fails with IllegalStateException.
        val value = (second as ParcelableSnapshotMutableState<*>).value as MeasureStrategy?
        return checkNotNull(value) { "Intrinsic size is queried but there is no measure policy in place." }
    }

    fun newAutofillId(virtualId: Long): AutofillId? {
        // ContentCaptureSession.newAutofillId needs API 29, so older devices get null. The parent
        // view in second must already have an autofill id, or requireNonNull throws.
        if (Build.VERSION.SDK_INT >= 29) {
            val session = first as ContentCaptureSession
            val parentId = ViewCompat.getAutofillId(second as View)
            Objects.requireNonNull(parentId)
            return session.newAutofillId(parentId!!.toAutofillId(), virtualId)
        }
        return null
    }

    /**
     * The three classes form one key, so a later put for the same triple replaces the stored list.
     * Writes lock on the map itself, which the tag 20 constructor creates.
     */
    fun put(modelClass: Class<*>, resourceClass: Class<*>, transcodeClass: Class<*>, resourceClasses: List<*>) {
        synchronized(second as CompactMap<Any, Any>) {
            (second as CompactMap<Any, Any>).put(ClassTripleKey(modelClass, resourceClass, transcodeClass), resourceClasses)
        }
    }

}
