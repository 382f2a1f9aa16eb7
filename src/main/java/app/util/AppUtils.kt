/*
 * Collects unrelated helpers: companion functions turn byte bitmaps into rotated arrays or zxing
 * BitMatrix objects, fetch addresses and cards on the IO dispatcher, map analytics events to
 * Branch events, and build typefaces, codecs, intents and paths. Instances implement several
 * media3, Firebase and kotlin-reflect interfaces, mostly with inert bodies: a sample stream that
 * is always ready and only reports end of stream, an extractor output that discards every track,
 * and a logger that at most writes a debug line. The only instance state is variant, read by
 * createAdapter (10 chooses by SDK level) and then (7 logs failed tasks).
 */
package app.util

import app.address.toAddresses
import app.api3.ApiHelpers
import address.AddressRepository
import app.dispatch6.AnalyticsEvent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.graphics.Typeface
import android.media.MediaCodec
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.TraceUtil
import androidx.media3.common.util.Util
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import card.CardRepository
import card.CardResult
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.apis.lanbedor.resps.PKResCard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.pdf417.PDF417Writer
import app.di2.CurrencyHolder
import extensions.matchesEvent
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType
import java.io.IOException
import java.util.EnumMap
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlinx.coroutines.Dispatchers

/**
 * variant is read only by createAdapter and then; any value other than 10 gives a synchronous
 * codec adapter, and any value other than 7 gives a continuation that ignores its task.
 */
open class AppUtils(val variant: Int) : EntryFactory, ExtractorOutput, Continuation<Any?, Any?>,
    MediaCodecAdapter.Factory, AnalyticsEventLogger, SampleStream {

    /**
     * name and version are ignored; every instance built this way has variant 15, which takes the
     * else branch in createAdapter and then.
     */
    constructor(name: String, version: String) : this(15)

    companion object {

        @JvmStatic
        fun rotateArray(bitarray: Array<ByteArray>): Array<ByteArray> {
            val width = bitarray[0].size
            val height = bitarray.size
            val temp = Array(width) { ByteArray(height) }
            for (ii in bitarray.indices) {
                // Rows are written in reverse order to rotate by 90 degrees.
                val inverseii = bitarray.size - ii - 1
                for (jj in 0 until bitarray[0].size) {
                    temp[jj][inverseii] = bitarray[ii][jj]
                }
            }
            return temp
        }

        @JvmStatic
        suspend fun fetchAddresses(utils: AppUtils): Any? {
            // safeRequest runs the call on Dispatchers.IO; a null result gives null, and a
            // non-null result must be ApiAddresses or the cast throws.
            val addresses = ApiHelpers.safeRequest(Dispatchers.IO) { AddressRepository.getAddresses() } as ApiAddresses?
            return if (addresses == null) null else addresses.toAddresses()
        }

        @JvmStatic
        suspend fun fetchCard(utils: AppUtils): CardResult? {
            // Same pattern as fetchAddresses, but a non-null PKResCard is wrapped in a CardResult.
            val card = ApiHelpers.safeRequest(Dispatchers.IO) { CardRepository.getCard() } as PKResCard?
            return if (card == null) null else CardResult(card)
        }

        @JvmStatic
        fun toBranchEvent(event: AnalyticsEvent): BranchEvent {
            val branchEvent: BranchEvent
            if (event.matchesEvent("product_page")) {
                branchEvent = BranchEvent("VIEW_ITEM")
                addEventProperties(branchEvent, event)
            } else if (event.matchesEvent("product_category") ||
                event.matchesEvent("product_collection")
            ) {
                branchEvent = BranchEvent("VIEW_ITEMS")
                addEventProperties(branchEvent, event)
            } else {
                val name = event.name
                branchEvent = when (name) {
                    "article_added_to_cart" -> BranchEvent("ADD_TO_CART")
                    "order_completed" -> BranchEvent("PURCHASE")
                    "customization_opened" -> BranchEvent("STARTED")
                    else -> throw IllegalArgumentException("No Branch event name to associate with `$name`")
                }
                addEventProperties(branchEvent, event)
            }
            return branchEvent
        }

        @JvmStatic
        fun addEventProperties(branchEvent: BranchEvent, event: AnalyticsEvent) {
            val context = event.config?.currencyHolder as CurrencyHolder?
            // The currency code is set only when Branch knows it.
            context?.let { CurrencyType.getValue(it.currency) }?.let { branchEvent.setCurrency(it) }
            // Property values may be of any type; screen_group and screen_name are stored as their
            // toString form, and absent keys add nothing.
            val properties = event.properties
            val screenGroup = properties["screen_group"]
            if (screenGroup != null) {
                branchEvent.addCustomDataProperty("screen_group", screenGroup.toString())
            }
            val screenName = properties["screen_name"]
            if (screenName != null) {
                branchEvent.addCustomDataProperty("screen_name", screenName.toString())
            }
            val product = event.article
            if (product != null) {
                // The same four keys are written for the article and then for each order line
                // item, in that order.
                branchEvent.addCustomDataProperty("article_id", product.id)
                branchEvent.addCustomDataProperty("product_category", product.category)
                branchEvent.addCustomDataProperty("product_subcategory", product.subcategory)
                branchEvent.addCustomDataProperty("product_tag", product.tag)
            }
            val order = event.order
            if (order != null) {
                branchEvent.setTransactionID(order.orderNumber)
                for (item in order.lineItems) {
                    branchEvent.addCustomDataProperty("article_id", item.id)
                    branchEvent.addCustomDataProperty("product_category", item.category)
                    branchEvent.addCustomDataProperty("product_subcategory", item.subcategory)
                    branchEvent.addCustomDataProperty("product_tag", item.tag)
                }
                // Revenue always comes from the order total, while shipping is set only when the
                // order has a shipping cost.
                branchEvent.setRevenue(order.totalAmount.amount)
                branchEvent.setCoupon(order.findVoucherCode())
                val shipping = order.shippingCost
                if (shipping != null) {
                    branchEvent.setShipping(shipping.amount)
                }
            }
            val segmentation = properties["user_purchase_segmentation"]
            if (segmentation != null) {
                // The value must be a List, or the cast throws; joinToString uses ", ", so
                // ["a","b"] becomes "a, b".
                branchEvent.addCustomDataProperty("user_purchase_segmentation", (segmentation as List<*>).joinToString())
            }
        }

        @JvmStatic
        fun bitMatrixFromBitArray(input: Array<ByteArray>, margin: Int): BitMatrix {
            val doubledMargin = margin * 2
            val height = input.size + doubledMargin
            val output = BitMatrix(input[0].size + doubledMargin, height)
            // Resets every bit, so the only set bits are those copied from the input.
            output.clear()
            var yOutput = height - margin - 1
            var inputY = 0
            while (inputY < input.size) {
                val row = input[inputY]
                for (x in 0 until input[0].size) {
                    if (row[x] == 1.toByte()) {
                        output.set(x + margin, yOutput)
                    }
                }
                inputY++
                yOutput--
            }
            return output
        }

        @JvmStatic
        fun computeProjection(
            parameter: TypeParameterDescriptor,
            typeAttr: ErasureTypeAttributes,
            typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
            erasedUpperBound: KotlinType
        ): TypeProjection {
            // kotlin-reflect's projection of a raw Java type's parameter: inflexible attributes,
            // then invariant, out-projected or star-projected by the parameter's variance and
            // the erased bound.
            return RawProjectionComputer().computeProjection(parameter, typeAttr, typeParameterUpperBoundEraser, erasedUpperBound)
        }

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
            // Plain Typeface.DEFAULT is returned only when fontStyle is Normal, the weight is
            // FontWeight.Normal and the name is null or empty; an empty non-null name otherwise
            // still goes through Typeface.create(name, 0).
            if (fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            // A null name starts from Typeface.DEFAULT, otherwise from the named family in style
            // 0. The weight is passed as its number (700 for Bold), and italic is requested only
            // for FontStyle.Italic. This three-argument Typeface.create overload needs API 28.
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                fontWeight.weight,
                fontStyle == FontStyle.Italic
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: MediaCodecAdapter.Configuration): MediaCodec {
            val codecName = configuration.codecInfo.name
            // The trace section is labelled with the codec name and covers only instantiation; the
            // returned codec is neither configured nor started.
            TraceUtil.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return codec
        }

        @JvmStatic
        fun createTextEditionIntent(
            context: ComponentActivity,
            articleId: String,
            pageTitle: String,
            pageId: String,
            slotId: String,
            cellId: String? = null,
            fromDraft: Boolean = false,
            requireValidation: Boolean = false,
            message: Int = -1
        ): Intent {
            // setClassName with a Context resolves the activity in that context's own package. The
            // extras always include cell_id, even when it is null, and message, which defaults to
            // -1.
            val intent = Intent().setClassName(context, "com.lanbedor.kustom.ui.textEdition.TextEditionActivity")
            intent.putExtra("title", pageTitle)
            intent.putExtra("article_id", articleId)
            intent.putExtra("page_id", pageId)
            intent.putExtra("cell_id", cellId)
            intent.putExtra("slot_id", slotId)
            intent.putExtra("from_draft", fromDraft)
            intent.putExtra("require_validation", requireValidation)
            intent.putExtra("message", message)
            return intent
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    /**
     * The stream has no source of errors, so there is nothing to rethrow.
     */
    override fun maybeThrowError() {}

    // Always reports end of stream.
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, flags: Int): Int {
        // The flags argument and formatHolder are ignored; no format or sample data is ever
        // supplied, only the end-of-stream flag with a buffer-read result.
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    /**
     * The key may be null; createDefault uses this same constructor with EntryKind.NONE.
     */
    override fun create(kind: EntryKind, key: EntryKey?): Entry {
        return Entry(kind, key)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        when (variant) {
            10 -> {
                val sdkInt = Util.SDK_INT
                val adapter: MediaCodecAdapter
                // Because 31 implies 23, this test passes only on API 31 and above.
                if (sdkInt >= 23 && sdkInt >= 31) {
                    // media3's factory logs "Creating an asynchronous MediaCodec adapter for track
                    // type ..." and builds the adapter for the format's track type.
                    adapter = DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration)
                } else {
                    // Variant 11 falls to the else branch, so devices below API 31 get the
                    // synchronous adapter.
                    adapter = AppUtils(11).createAdapter(configuration)
                }
                return adapter
            }
            else -> {
                // media3's synchronous adapter creates, configures and starts the codec, and
                // releases a codec that fails to configure or start before rethrowing.
                return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
            }
        }
    }

    override fun createDefault(): Entry {
        return Entry(EntryKind.NONE, null)
    }

    /**
     * Nothing is skipped; every call reports zero skipped samples.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * Returns a new, empty list on each call.
     */
    fun i(): Any {
        return ArrayList<Any>()
    }

    /**
     * Together with readData, a reader can read at once and reaches end of stream on the first
     * read.
     */
    override fun isReady(): Boolean {
        return true
    }

    override fun endTracks() {}

    /**
     * The name and bundle are discarded; a debug line is written only when the FirebaseCrashlytics
     * tag is loggable at DEBUG.
     */
    override fun logEvent(name: String, bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun track(id: Int, type: Int): TrackOutput {
        // Each call returns a new discarding output, so samples for every track id and type are
        // dropped.
        return DiscardingTrackOutput()
    }

    fun r(fontFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // fontFamily is ignored. Because the name is never empty, even Normal weight and style go
        // through Typeface.create rather than returning Typeface.DEFAULT.
        return createTypeface("sans-serif", fontWeight, fontStyle)
    }

    override fun seekMap(seekMap: SeekMap) {}

    override fun then(task: Task<Any?>): Any? {
        // Every variant returns null. Only variant 7 inspects the task, logging its exception when
        // it did not succeed.
        return when (variant) {
            7 -> {
                if (!task.isSuccessful) {
                    Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
                }
                null
            }
            else -> null
        }
    }

    fun u(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // With no name, FontWeight.Normal and FontStyle.Normal give Typeface.DEFAULT directly.
        return createTypeface(null, fontWeight, fontStyle)
    }

    fun createTrackSelections(definitions: Array<ExoTrackSelection.Definition?>, bandwidthMeter: BandwidthMeter): Array<ExoTrackSelection?> {
        // Null definitions and empty track lists leave a null slot; one track gets a fixed
        // selection, several an adaptive one (10 s before a quality increase, 25 s before a
        // decrease and kept after a discard). The period and timeline play no part in it.
        return AdaptiveTrackSelection.Factory().createTrackSelections(
            definitions, bandwidthMeter, MediaSource.MediaPeriodId(Any()), Timeline.EMPTY
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun y(contents: String, format: Int, map: EnumMap<*, *>): BitMatrix {
        // Format 11 is PDF_417.
        if (format != 11) {
            // The message names the format at position format-1 in BarcodeFormat's declaration
            // order; the map is then cast unchecked to keys of type EncodeHintType.
            throw IllegalArgumentException("Can only encode PDF_417, but got " + BarcodeFormat.values()[format - 1])
        }
        // zxing's PDF417 writer reads the same hints: compact, compaction, margin (30), error
        // correction level (2, 0..8) and charset, fits the symbol in 2..30 columns and rows, and
        // scales it to fit 200 x 200.
        return PDF417Writer().encode(contents, BarcodeFormat.PDF_417, 200, 200, map as Map<EncodeHintType, *>)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // This throws NameNotFoundException when the package is not installed.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }
}
