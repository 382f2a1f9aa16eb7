package app.util

import A2.C_2
import Gi.P_2
import J.t_2
import L2.D_2
import L2.I_2
import S0.B_2
import S0.u_2
import S0.y_2
import S0.z_2
import S5.F_2
import app.address.AddressMapper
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
import card.CardRepository
import card.CardResult
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.apis.lanbedor.resps.PKResCard
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.zxing.WriterException
import coroutines.CallOptions
import coroutines.SafeCalls
import currency.CurrencyUtils
import events.EventMatchers
import java.io.IOException
import java.nio.charset.Charset
import java.util.EnumMap
import pi.A_2
import pi.Q_2
import pi.a0_2
import pi.d0_2
import pi.w_2
import yd.M_2
import zh.S

open class AppUtils(val variant: Int) : EntryFactory, L2.r_2, De.b_2, Continuation<Any?, Any?>, Od.a_2, P5.h_2,
    ah.j_2, Q7.a_2, B_2, F_2 {

    /**
     * Both arguments are ignored; the instance always gets variant 15.
     */
    constructor(name: String, version: String) : this(15)

    companion object {

        @JvmStatic
        fun rotateArray(bitarray: Array<ByteArray>): Array<ByteArray> {
            // Assumes a non-empty rectangular array, since the width comes from row 0; an empty
            // array throws.
            val width = bitarray[0].size
            val height = bitarray.size
            val temp = Array(width) { ByteArray(height) }
            for (ii in bitarray.indices) {
                // Rows are written in reverse order to rotate by 90 degrees.
                val inverseii = bitarray.size - ii - 1
                for (jj in 0 until bitarray[0].size) {
                    // The cell at row ii, column jj moves to row jj, column height - 1 - ii, so a
                    // 2 x 3 input becomes 3 x 2.
                    temp[jj][inverseii] = bitarray[ii][jj]
                }
            }
            return temp
        }

        @JvmStatic
        suspend fun fetchAddresses(utils: AppUtils): Any? {
            // A null result from the call passes through as null without mapping.
            val addresses: ApiAddresses? = SafeCalls.call(P_2.c) { AddressRepository.getAddresses() }
            return if (addresses == null) null else AddressMapper.map(addresses)
        }

        @JvmStatic
        suspend fun fetchCard(utils: AppUtils): CardResult? {
            val card: PKResCard? = SafeCalls.callWithOptions(P_2.c, { CardRepository.getCard() }, CallOptions.DEFAULT)
            return if (card == null) null else CardResult(card)
        }

        @JvmStatic
        fun toBranchEvent(event: AnalyticsEvent): t_2 {
            val branchEvent: t_2
            // Matcher checks run before the name lookup, so an event that matches one never
            // reaches the when.
            if (EventMatchers.isEvent(event, "product_page")) {
                branchEvent = t_2("VIEW_ITEM")
                addEventProperties(branchEvent, event)
            } else if (EventMatchers.isEvent(event, "product_category") ||
                EventMatchers.isEvent(event, "product_collection")
            ) {
                branchEvent = t_2("VIEW_ITEMS")
                addEventProperties(branchEvent, event)
            } else {
                val name = event.name
                // Any other name throws IllegalArgumentException, so callers must pass only
                // supported events.
                branchEvent = when (name) {
                    "article_added_to_cart" -> t_2("ADD_TO_CART")
                    "order_completed" -> t_2("PURCHASE")
                    "customization_opened" -> t_2("STARTED")
                    else -> throw IllegalArgumentException("No Branch event name to associate with `$name`")
                }
                addEventProperties(branchEvent, event)
            }
            return branchEvent
        }

        @JvmStatic
        fun addEventProperties(branchEvent: t_2, event: AnalyticsEvent) {
            val context = event.context
            // The currency code round-trips through fromCode and toCode before it is set.
            branchEvent.c(CurrencyUtils.toCode(CurrencyUtils.fromCode(context.config.currencyCode)), "currency")
            val properties = event.properties
            val screenGroup = properties["screen_group"]
            if (screenGroup != null) {
                branchEvent.a("screen_group", screenGroup.toString())
            }
            val screenName = properties["screen_name"]
            if (screenName != null) {
                branchEvent.a("screen_name", screenName.toString())
            }
            val product = event.product()
            if (product != null) {
                branchEvent.a("article_id", product.articleId)
                branchEvent.a("product_category", product.category)
                branchEvent.a("product_subcategory", product.subcategory)
                branchEvent.a("product_tag", product.tag)
            }
            val order = event.order()
            if (order != null) {
                branchEvent.c(order.transactionId, "transaction_id")
                // Each order item writes the same four keys again.
                for (item in order.products) {
                    branchEvent.a("article_id", item.articleId)
                    branchEvent.a("product_category", item.category)
                    branchEvent.a("product_subcategory", item.subcategory)
                    branchEvent.a("product_tag", item.tag)
                }
                branchEvent.c(order.revenue.value(), "revenue")
                branchEvent.c(order.coupon(), "coupon")
                val shipping = order.shipping
                if (shipping != null) {
                    branchEvent.c(shipping.value(), "shipping")
                }
            }
            val segmentation = properties["user_purchase_segmentation"]
            if (segmentation != null) {
                // The value must be a List, otherwise this throws ClassCastException; elements are
                // joined with ", ".
                branchEvent.a("user_purchase_segmentation", (segmentation as List<*>).joinToString())
            }
        }

        @JvmStatic
        fun bitMatrixFromBitArray(input: Array<ByteArray>, margin: Int): Ge.b_2 {
            // The margin is added on every side.
            val doubledMargin = margin * 2
            val height = input.size + doubledMargin
            val output = Ge.b_2(input[0].size + doubledMargin, height)
            val bits = output.d
            // The output is zeroed first, so only ones from the input end up set.
            for (index in bits.indices) {
                bits[index] = 0
            }
            // Rows are flipped vertically: 3 input rows with margin 2 give height 7, and input row
            // 0 lands at y = 4.
            var yOutput = height - margin - 1
            var inputY = 0
            while (inputY < input.size) {
                val row = input[inputY]
                for (x in 0 until input[0].size) {
                    // Only bytes equal to 1 set a bit; any other value stays clear.
                    if (row[x] == 1.toByte()) {
                        output.b(x + margin, yOutput)
                    }
                }
                inputY++
                yOutput--
            }
            return output
        }

        @JvmStatic
        fun computeProjection(
            parameter: S,
            typeAttr: Nh.a_2,
            typeParameterUpperBoundEraser: X1.t_2,
            erasedUpperBound: w_2
        ): Q_2 {
            var attr = typeAttr
            // Attributes without c set are replaced by an INFLEXIBLE copy before b is read.
            if (!attr.c) {
                attr = Nh.a_2.a(attr, Nh.b_2.INFLEXIBLE, false, null, null, 61)
            }
            val ordinal = attr.b.ordinal
            val projection: Q_2
            // Ordinals 0 and 1 share a path, 2 always projects the erased bound invariantly, and
            // any other ordinal throws.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                projection = pi.F_2(erasedUpperBound, d0_2.INVARIANT)
            } else if (!parameter.H().b) {
                val nullableAny: A_2 = fi.e_2.e(parameter).n()
                projection = pi.F_2(nullableAny, d0_2.INVARIANT)
            } else {
                val parameters = erasedUpperBound.S().getParameters()
                if (!(parameters as Collection<*>).isEmpty()) {
                    projection = pi.F_2(erasedUpperBound, d0_2.OUT_VARIANCE)
                } else {
                    projection = a0_2.l(parameter, attr)
                }
            }
            return projection
        }

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: y_2, fontStyle: Int): Typeface {
            // Plain Typeface.DEFAULT is returned only when fontStyle matches 0, the weight is
            // y_2.g and the name is null or empty; an empty non-null name otherwise still goes
            // through Typeface.create(name, 0).
            if (u_2.a(fontStyle, 0) && fontWeight == y_2.g && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            // The weight and italic flag go to the three-argument Typeface.create, which needs API
            // 28.
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                fontWeight.a,
                u_2.a(fontStyle, 1)
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: P5.g_2): MediaCodec {
            val codecName = configuration.a.a
            I5.a_2.b("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            I5.a_2.l()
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
            val intent = Intent(context, TextEditionActivity::class.java)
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

    override fun a() {}

    // Always reports end of stream.
    override fun b(formatHolder: W1.a_2, buffer: b6.d_2, flags: Int): Int {
        buffer.b = 4
        return -4
    }

    override fun create(kind: EntryKind, key: EntryKey?): W5.k {
        return Entry(kind, key)
    }

    @Throws(IOException::class)
    override fun d(configuration: P5.g_2): P5.i_2 {
        // Only variant 10 takes the adapter path; its fallback uses a variant 11 instance, which
        // takes the create-configure-start branch.
        when (variant) {
            10 -> {
                val sdkInt = I5.w_2.a
                val adapter: P5.i_2
                if (sdkInt >= 23 && sdkInt >= 31) {
                    val trackType = I5.l_2.h(configuration.c.l)
                    I5.a_2.p(
                        "DMCodecAdapterFactory",
                        "Creating an asynchronous MediaCodec adapter for track type " + I5.w_2.z(trackType)
                    )
                    adapter = W1.a_2(trackType).d(configuration)
                } else {
                    adapter = AppUtils(11).d(configuration)
                }
                return adapter
            }
            else -> {
                // A codec that fails to configure or start is released before the exception is
                // rethrown unchanged, so it is not leaked.
                var codec: MediaCodec? = null
                try {
                    codec = createCodec(configuration)
                    I5.a_2.b("configureCodec")
                    codec.configure(configuration.b, configuration.d, configuration.e, 0)
                    I5.a_2.l()
                    I5.a_2.b("startCodec")
                    codec.start()
                    I5.a_2.l()
                    return C_2(codec, 1)
                } catch (e: IOException) {
                    codec?.release()
                    throw e
                } catch (e: RuntimeException) {
                    codec?.release()
                    throw e
                }
            }
        }
    }

    override fun createDefault(): W5.k {
        return Entry(EntryKind.NONE, null)
    }

    override fun g(positionUs: Long): Int {
        return 0
    }

    override fun i(): Any {
        return ArrayList<Any>()
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun k() {}

    override fun l(bundle: Bundle?) {
        // Logs only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun o(id: Int, type: Int): I_2 {
        return L2.o_2()
    }

    override fun r(fontFamily: z_2, fontWeight: y_2, fontStyle: Int): Typeface {
        return createTypeface("sans-serif", fontWeight, fontStyle)
    }

    override fun s(seekMap: D_2) {}

    /**
     * Only variant 7 logs a failed task; every variant returns null.
     */
    override fun then(task: Task<Any?>): Any? {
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

    override fun u(fontWeight: y_2, fontStyle: Int): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    fun createTrackSelections(definitions: Array<V5.o_2?>, bandwidthMeter: W5.c_2): Array<V5.c_2?> {
        val checkpoints = V5.b_2.m(definitions)
        val selections = arrayOfNulls<V5.c_2>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            // Null definitions and empty track lists leave a null slot in the result.
            if (definition != null) {
                val tracks = definition.b
                if (tracks.size != 0) {
                    val selection: V5.c_2
                    // One track gets a fixed selection; several get an adaptive one using the
                    // checkpoints at the same index.
                    if (tracks.size == 1) {
                        val trackIndexes = intArrayOf(tracks[0])
                        val type = definition.c
                        val group = definition.a
                        selection = V5.p_2(group, trackIndexes)
                    } else {
                        val adaptationCheckpoints = checkpoints.get(i) as M_2
                        val duration = 25000L
                        val group = definition.a
                        val type = definition.c
                        selection = V5.b_2(
                            group, tracks, type, bandwidthMeter, 10000, duration, duration, adaptationCheckpoints
                        )
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    override fun y(contents: String, format: Int, map: EnumMap<*, *>): Ge.b_2 {
        // Format 11 is PDF_417.
        if (format != 11) {
            throw IllegalArgumentException("Can only encode PDF_417, but got " + A3.a_2.G(format))
        }
        val compactKey = De.a_2.PDF417_COMPACT
        // Missing hints fall back to not compact, compaction 1, margin 30, correction level 2 and
        // the default charset.
        val compact = if (map.containsKey(compactKey)) map[compactKey]!!.toString().toBoolean() else false
        val compactionKey = De.a_2.PDF417_COMPACTION
        // Hint values are read through toString, so any object whose string form parses is
        // accepted.
        val compaction = if (map.containsKey(compactionKey)) I4.g_2.G(map[compactionKey]!!.toString()) else 1
        val dimensionsKey = De.a_2.PDF417_DIMENSIONS
        if (map.containsKey(dimensionsKey)) {
            // An explicit dimensions hint is not supported.
            androidx.fragment.app.d0_2.L(map[dimensionsKey])
            throw NullPointerException()
        }
        val marginKey = De.a_2.MARGIN
        val margin: Int
        if (map.containsKey(marginKey)) {
            margin = map[marginKey]!!.toString().toInt()
        } else {
            margin = 30
        }
        val errorCorrectionKey = De.a_2.ERROR_CORRECTION
        val errorCorrectionLevel: Int
        if (map.containsKey(errorCorrectionKey)) {
            errorCorrectionLevel = map[errorCorrectionKey]!!.toString().toInt()
        } else {
            errorCorrectionLevel = 2
        }
        val charsetKey = De.a_2.CHARACTER_SET
        var charset: Charset?
        if (map.containsKey(charsetKey)) {
            charset = Charset.forName(map[charsetKey]!!.toString())
        } else {
            charset = null
        }
        // The level must be 0..8 so the shift above and the coefficient row lookup stay in range;
        // hint values that are not integers have already thrown NumberFormatException.
        if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
            throw IllegalArgumentException("Error correction level must be between 0 and 8!")
        }
        // Infix shl binds looser than +, so this is 1 shl (level + 1): level 2 gives 8 correction
        // codewords, level 8 gives 512.
        val errorCorrectionCodewords = 1 shl errorCorrectionLevel + 1
        val mixedTable = Me.d_2.a
        val builder = StringBuilder(contents.length)
        val defaultCharset = Me.d_2.e
        if (charset == null) {
            charset = defaultCharset
        } else if (defaultCharset != charset) {
            val charsetName = charset.name()
            val eci = Ge.c_2.d.get(charsetName) as Ge.c_2?
            if (eci != null) {
                val eciValue = eci.a[0]
                if (eciValue >= 0 && eciValue < 900) {
                    builder.append('\u039f')
                    builder.append(eciValue.toChar())
                } else if (eciValue < 810900) {
                    builder.append('\u039e')
                    builder.append((eciValue / 900 - 1).toChar())
                    builder.append((eciValue % 900).toChar())
                } else {
                    if (eciValue >= 811800) {
                        throw WriterException("ECI number not in valid range from 0..811799, but was $eciValue")
                    }
                    builder.append('\u039d')
                    builder.append((810900 - eciValue).toChar())
                }
            }
        }
        val length = contents.length
        when (A.k.f(compaction)) {
            1 -> Me.d_2.c(contents, 0, length, builder, 0)
            2 -> {
                val bytes = contents.toByteArray(charset)
                Me.d_2.a(bytes, bytes.size, 1, builder)
            }
            3 -> {
                builder.append('\u0386')
                Me.d_2.b(0, length, contents, builder)
            }
            else -> {
                // Automatic compaction: runs of 13 or more digits go numeric, printable runs of 5
                // or more go text, and everything else goes as bytes.
                var position = 0
                // 0 = text, 1 = byte, 2 = numeric
                var encodingMode = 0
                var textSubMode = 0
                while (position < length) {
                    val contentLength = contents.length
                    var numericCount: Int
                    if (position < contentLength) {
                        var ch = contents[position]
                        numericCount = 0
                        var scan = position
                        while (ch >= '0' && ch <= '9' && scan < contentLength) {
                            numericCount++
                            if (++scan < contentLength) {
                                ch = contents[scan]
                            }
                        }
                    } else {
                        numericCount = 0
                    }
                    // Fewer than 13 leading digits are left to the text or byte paths.
                    if (numericCount >= 13) {
                        builder.append('\u0386')
                        Me.d_2.b(position, numericCount, contents, builder)
                        position += numericCount
                        encodingMode = 2
                        textSubMode = 0
                        continue
                    }
                    val textLength = contents.length
                    var index = position
                    var textCount = 0
                    while (true) {
                        if (index < textLength) {
                            var ch = contents[index]
                            var digits = 0
                            while (digits < 13 && ch >= '0' && ch <= '9' && index < textLength) {
                                digits++
                                if (++index < textLength) {
                                    ch = contents[index]
                                }
                            }
                            // A run of 13 digits ends the text run just before it.
                            if (digits >= 13) {
                                textCount = index - position - digits
                                break
                            }
                            if (digits > 0) {
                                continue
                            }
                            val next = contents[index]
                            // Only tab, LF, CR and printable ASCII extend a text run.
                            if (next == '\t' || next == '\n' || next == '\r' || next >= ' ' && next <= '~') {
                                index++
                                continue
                            }
                        }
                        textCount = index - position
                        break
                    }
                    // An all-digit input shorter than 13 characters is still sent as text, even
                    // when it is under 5 characters.
                    if (textCount < 5 && numericCount != length) {
                        val encoder = charset.newEncoder()
                        val byteLength = contents.length
                        var end = position
                        while (end < byteLength) {
                            var ch = contents[end]
                            var digits = 0
                            while (digits < 13 && ch >= '0' && ch <= '9') {
                                digits++
                                val next = end + digits
                                if (next >= byteLength) {
                                    break
                                }
                                ch = contents[next]
                            }
                            if (digits >= 13) {
                                break
                            }
                            val current = contents[end]
                            // Every character in a byte run must be representable in the chosen
                            // charset; any other character aborts the whole encode.
                            if (!encoder.canEncode(current)) {
                                throw WriterException(
                                    "Non-encodable character detected: " + current + " (Unicode: " + current.code + ")"
                                )
                            }
                            end++
                        }
                        var byteCount = end - position
                        // At least one character is always taken, so the loop always advances.
                        if (byteCount == 0) {
                            byteCount = 1
                        }
                        val next = position + byteCount
                        val bytes = contents.substring(position, next).toByteArray(charset)
                        // A single byte while still in text mode is written with mode 0 and leaves
                        // the mode unchanged; longer runs switch the mode to bytes.
                        if (bytes.size == 1 && encodingMode == 0) {
                            Me.d_2.a(bytes, 1, 0, builder)
                        } else {
                            Me.d_2.a(bytes, bytes.size, encodingMode, builder)
                            encodingMode = 1
                            textSubMode = 0
                        }
                        position = next
                    } else {
                        // Returning to text after numeric or byte output needs the latch character
                        // first, and the text sub-mode restarts at 0.
                        if (encodingMode != 0) {
                            builder.append('\u0384')
                            encodingMode = 0
                            textSubMode = 0
                        }
                        // The returned sub-mode carries over, so the next text segment continues
                        // from it.
                        textSubMode = Me.d_2.c(contents, position, textCount, builder, textSubMode)
                        position += textCount
                    }
                }
            }
        }
        val highLevel = builder.toString()
        val sourceCodewords = highLevel.length
        var ratio = 0.0f
        var dimensions: IntArray? = null
        // Tries 2 to 30 columns, rounding rows up so every codeword fits: a total of 20 in 3
        // columns needs 7 rows, in 4 columns exactly 5.
        for (columns in 2..30) {
            val total = sourceCodewords + 1 + errorCorrectionCodewords
            var rows = total / columns
            val rowsRoundedUp = rows + 1
            if (columns * rowsRoundedUp < total + columns) {
                rows = rowsRoundedUp
            }
            // Rows only shrink as columns grow, so once fewer than 2 rows are needed, no later
            // column count can help.
            if (rows < 2) {
                break
            }
            if (rows <= 30) {
                // This is the candidate's aspect ratio; the one nearest 3 wins, and on a tie the
                // later, wider candidate replaces the earlier one.
                val newRatio = (columns * 17 + 69) * 0.357f / (rows * 2.0f)
                if (dimensions == null || !(Math.abs(newRatio - 3.0f) > Math.abs(ratio - 3.0f))) {
                    dimensions = intArrayOf(columns, rows)
                    ratio = newRatio
                }
            }
        }
        // Nothing fit within 30 rows. A message so short that 2 columns need fewer than 2 rows
        // still gets a 2 x 2 grid; any other message is too tall.
        if (dimensions == null) {
            val total = sourceCodewords + 1 + errorCorrectionCodewords
            val rows = total / 2
            val rowsRoundedUp = rows + 1
            if ((if (2 * rowsRoundedUp < total + 2) rowsRoundedUp else rows) < 2) {
                dimensions = intArrayOf(2, 2)
            }
        }
        if (dimensions == null) {
            throw WriterException("Unable to fit message in columns")
        }
        val columns = dimensions[0]
        val rows = dimensions[1]
        val capacity = columns * rows - errorCorrectionCodewords
        val padCount: Int
        // Pads fill the grid exactly: 10 source and 8 correction codewords in a 3 x 7 grid leave
        // 13 data slots, so 2 pads and a length codeword of 13.
        if (capacity > sourceCodewords + 1) {
            padCount = capacity - sourceCodewords - 1
        } else {
            padCount = 0
        }
        // This is checked only after a grid is chosen; the length codeword, source and correction
        // codewords together may not exceed 929.
        if (sourceCodewords + errorCorrectionCodewords + 1 > 929) {
            throw WriterException(
                "Encoded message contains too many code words, message too big (" + contents.length + " bytes)"
            )
        }
        val dataLength = sourceCodewords + padCount + 1
        val dataBuilder = StringBuilder(dataLength)
        // The first data codeword holds the data length, counting itself and the pads.
        dataBuilder.append(dataLength.toChar())
        dataBuilder.append(highLevel)
        for (pad in 0 until padCount) {
            dataBuilder.append('\u0384')
        }
        val dataCodewords = dataBuilder.toString()
        if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
            throw IllegalArgumentException("Error correction level must be between 0 and 8!")
        }
        // Reed-Solomon error correction over GF(929).
        val ecBuffer = CharArray(errorCorrectionCodewords)
        val dataCodewordCount = dataCodewords.length
        for (index in 0 until dataCodewordCount) {
            val ch = dataCodewords[index]
            var j = errorCorrectionCodewords - 1
            // Every step works modulo 929, so each codeword stays below 929.
            val t1 = (ch.code + ecBuffer[j].code) % 929
            val coefficients = Me.c_2.b
            while (j > 0) {
                val t2 = 929 - coefficients[errorCorrectionLevel][j] * t1 % 929
                ecBuffer[j] = ((ecBuffer[j - 1].code + t2) % 929).toChar()
                j--
            }
            ecBuffer[0] = ((929 - t1 * coefficients[errorCorrectionLevel][0] % 929) % 929).toChar()
        }
        val ecBuilder = StringBuilder(errorCorrectionCodewords)
        // Nonzero remainders are negated mod 929 and appended highest index first.
        for (index in errorCorrectionCodewords - 1 downTo 0) {
            val c = ecBuffer[index]
            if (c != '\u0000') {
                ecBuffer[index] = (929 - c.code).toChar()
            }
            ecBuilder.append(ecBuffer[index])
        }
        val ecCodewords = ecBuilder.toString()
        val matrix = Me.a_2(rows, columns)
        val fullCodewords = dataCodewords + ecCodewords
        var codewordIndex = 0
        for (y in 0 until rows) {
            // Rows cycle through three clusters, and base grows by 30 every three rows, so row 4
            // uses cluster 1 with base 30.
            val cluster = y % 3
            matrix.b++
            Me.c_2.a(130728, 17, matrix.d())
            val leftValue: Int
            val rightValue: Int
            // The cluster decides which of rows, columns and correction level feed the left and
            // right values.
            if (cluster == 0) {
                val base = y / 3 * 30
                leftValue = (rows - 1) / 3 + base
                rightValue = columns - 1 + base
            } else if (cluster != 1) {
                val base = y / 3 * 30
                leftValue = columns - 1 + base
                rightValue = errorCorrectionLevel * 3 + base + (rows - 1) % 3
            } else {
                val base = y / 3 * 30
                val lastRow = rows - 1
                leftValue = errorCorrectionLevel * 3 + base + lastRow % 3
                rightValue = lastRow / 3 + base
            }
            val table = Me.c_2.a
            Me.c_2.a(table[cluster][leftValue], 17, matrix.d())
            for (x in 0 until columns) {
                // Each row consumes exactly columns codewords, so fullCodewords must hold rows *
                // columns entries, which the padding guarantees.
                Me.c_2.a(table[cluster][fullCodewords[codewordIndex].code], 17, matrix.d())
                codewordIndex++
            }
            // Compact symbols get no right-hand value and a 1-module end instead of 18.
            if (compact) {
                Me.c_2.a(260649, 1, matrix.d())
            } else {
                Me.c_2.a(table[cluster][rightValue], 17, matrix.d())
                Me.c_2.a(260649, 18, matrix.d())
            }
        }
        var bits = matrix.h(1, 4)
        val rotated: Boolean
        // A symbol taller than it is wide is rotated so its long side runs horizontally.
        if (bits[0].size < bits.size) {
            bits = rotateArray(bits)
            rotated = true
        } else {
            rotated = false
        }
        // The scale is the smaller of 200 / width and 200 / height; a width of 150 already gives
        // 1, so no re-rendering happens.
        var scale = 200 / bits[0].size
        val scaleY = 200 / bits.size
        if (scale >= scaleY) {
            scale = scaleY
        }
        val result: Ge.b_2
        if (scale > 1) {
            // Re-rendered with the second factor four times the first, as in the unscaled call,
            // then rotated again if the unscaled symbol was.
            val scaledBits = matrix.h(scale, scale shl 2)
            result = bitMatrixFromBitArray(if (rotated) rotateArray(scaledBits) else scaledBits, margin)
        } else {
            result = bitMatrixFromBitArray(bits, margin)
        }
        return result
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // 64 is PackageManager.GET_SIGNATURES; this throws NameNotFoundException when the package
        // is not installed.
        return manager.getPackageInfo(packageName, 64).signatures
    }
}
