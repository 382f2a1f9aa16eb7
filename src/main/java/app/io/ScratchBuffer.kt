/*
 * Bundles many unrelated helpers behind one integer kind, chosen by the constructor, which decides
 * how the four shared slots source, buffer, start and end are read. Depending on kind, the slots
 * back a bit grid filled from a string, a page list of PathHolder slots, a word-boundary window
 * over text, a byte-buffered protobuf-style writer over an OutputStream, and transport-stream
 * timestamp searches for ExoPlayer 2 and media3. Other kinds back vertex floats and their GL
 * buffers, an HTTP data source factory, a number parser and a gap-buffer text editor. Methods cast
 * the slots to what their kind stored, so a method meant for another kind throws
 * ClassCastException or reads unrelated numbers. The parsers advance start as a shared cursor,
 * while the byte writer treats end as its fill level and flushes whenever end reaches start.
 */
package app.io

import android.content.res.TypedArray
import android.util.SparseArray
import app.layout2.PageList
import app.layout2.PathHolder
import chars.CodePoints
import android.widget.LinearLayout as EndIconLayout
import androidx.appcompat.widget.TintTypedArray as TintedTypedArray
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.ParsableByteArray as MutableBytes
import androidx.media3.common.util.TimestampAdjuster as MediaTimestampAdjuster
import androidx.media3.common.util.Util as MediaUtil
import androidx.media3.datasource.DataSource as StreamSource
import androidx.media3.datasource.DataSource.Factory as StreamSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource.RequestProperties as RequestHeaders
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult as MediaSearchResult
import androidx.media3.extractor.ExtractorInput as MediaInput
import androidx.media3.extractor.ts.TsUtil as MediaTsUtil
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult as ExoSearchResult
import com.google.android.exoplayer2.extractor.ExtractorInput as ExoInput
import com.google.android.exoplayer2.extractor.ts.TsUtil as ExoTsUtil
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBytes
import com.google.android.exoplayer2.util.TimestampAdjuster as ExoTimestampAdjuster
import com.google.android.exoplayer2.util.Util as ExoUtil
import geometry.PowersOfTen
import java.io.IOException
import java.io.OutputStream
import java.text.BreakIterator
import java.text.StringCharacterIterator
import java.util.Locale
import proto.ByteString
import proto.ProtoMessage
import resource.ids.Styleable
import segments.Segment
import textbuffer.GapBuffer

/**
 * Multi-purpose holder; [kind] selects how [source], [buffer], [start] and [end] are used.
 * Kinds 12 and 13 are the transport-stream timestamp seekers of ExoPlayer 2 and media3; their
 * TimestampSeeker interfaces are protected inside BinarySearchSeeker, so they are not named here.
 */
class ScratchBuffer : StreamSourceFactory {
    /**
     * Fixed at construction; only toString (kind 7) and onSearchFinished (12 versus anything else)
     * branch on it, and every other method assumes the caller picked the matching kind.
     */
    val kind: Int
    /**
     * Primary input: the codeword string (0), the value list (6), the text (3, the parsers, the
     * gap editor), a SparseArray (11), the stream or null (8), a timestamp adjuster (12, 13),
     * vertex floats or a GL buffer (1, 2), request headers (HTTP factory), a Segment array (10),
     * and the growing float array of the path writers.
     */
    var source: Any? = null
    /**
     * Working storage: grid bytes (0), page list (6), BreakIterator (3), layout (11), output bytes
     * (8), packet buffer (12, 13), texture coordinates (1, 2), user agent (HTTP factory), command
     * bytes of the path writers, the PowersOfTen cursor of parseFloat, and the GapBuffer, which
     * stays null until the first replaceRange.
     */
    var buffer: Any? = null
    /**
     * Rows (0), smallest positive value (6), window start (3), end-icon id (11), write limit (8),
     * PID (12, 13), vertex count (2), connect timeout (HTTP), command byte count of the path
     * writers, read cursor of the parsers, and the first source index of the gap window.
     */
    var start: Int = 0
    /**
     * Columns (0), largest value (6), window end (3), password-toggle id (11), write position (8),
     * peek size (12, 13), mapped value (2), read timeout (HTTP), used slots (10), float count of
     * the path writers, input length for the parsers, and the end source index of the gap window.
     */
    var end: Int = 0

    /**
     * Bit grid for setBit: str holds one codeword per char, columns go to end and rows to start,
     * and buffer is a row-major rows × columns byte grid.
     */
    constructor(str: String, columns: Int, rows: Int) {
        this.kind = 0
        source = str
        end = columns
        start = rows
        // Every cell starts at -1, so cells setBit never reaches stay distinguishable from written
        // 0 and 1 bits.
        buffer = ByteArray(end * start)
        (buffer as ByteArray).fill(-1)
    }

    /**
     * Page list: buffer starts empty, and start and end take the smallest and largest positive
     * entries, e.g. [3, 0, 7, -1] gives start 3 and end 7.
     */
    constructor(list: ArrayList<*>) {
        this.kind = 6
        source = list
        buffer = emptyList<PageList>().toMutableList()
        // Each element must be a Number or the cast throws; when none is positive both bounds fall
        // back to 0, and addEmptyChunk then creates an empty page.
        val validValues = list.filter { (it as Number).toInt() > 0 } as List<Int>
        start = validValues.minOrNull() ?: 0
        end = validValues.maxOrNull() ?: 0
    }

    /**
     * Word-boundary window: the BreakIterator sees only chars between start and end, and the
     * followedBy and precededBy tests reject offsets outside that range.
     */
    constructor(text: CharSequence, endIndex: Int, locale: Locale) {
        this.kind = 3
        source = text
        if (text.length < 0) throw IllegalArgumentException("input start index is outside the CharSequence")
        if (endIndex < 0 || endIndex > text.length) throw IllegalArgumentException("input end index is outside the CharSequence")
        val breakIterator = BreakIterator.getWordInstance(locale)
        buffer = breakIterator
        start = Math.max(0, -50)
        // Extends 50 chars past endIndex but never beyond the text, e.g. length 100 with endIndex
        // 20 gives 70, and with endIndex 80 gives 100.
        end = Math.min(text.length, endIndex + 50)
        // StringCharacterIterator keeps the full string's indices, so boundaries the iterator
        // reports are offsets into text, limited to start..end.
        breakIterator.setText(StringCharacterIterator(text.toString(), start, end, start))
    }

    /**
     * End icon: source is an empty SparseArray, buffer the layout, and start and end the end-icon
     * and password-toggle drawable ids, each 0 when the attribute is absent.
     */
    constructor(layout: EndIconLayout, attributes: TintedTypedArray) {
        this.kind = 11
        source = SparseArray<Any>()
        this.buffer = layout
        val endIconAttr = Styleable.TextInputLayout_endIconDrawable
        val typedArray = attributes.wrappedTypeArray as TypedArray
        start = typedArray.getResourceId(endIconAttr, 0)
        end = typedArray.getResourceId(Styleable.TextInputLayout_passwordToggleDrawable, 0)
    }

    /** Output-stream role: [end] is the write position and [start] the buffer limit. */
    constructor(bytes: ByteArray, output: OutputStream?) {
        this.kind = 8
        source = output
        this.buffer = bytes
        end = 0
        start = bytes.size
    }

    /**
     * ExoPlayer 2 timestamp search: start is the PID whose PCR is read, end caps how many bytes
     * one findTimestamp call peeks, and the packet buffer is resized on each call.
     */
    constructor(pid: Int, adjuster: ExoTimestampAdjuster, searchBytes: Int) {
        this.kind = 12
        start = pid
        source = adjuster
        end = searchBytes
        buffer = ParsableBytes()
    }

    /**
     * Same roles as the ExoPlayer 2 constructor with media3 types; searchTimestamp is the method
     * that uses them.
     */
    constructor(pid: Int, adjuster: MediaTimestampAdjuster, searchBytes: Int) {
        this.kind = 13
        start = pid
        source = adjuster
        end = searchBytes
        buffer = MutableBytes()
    }

    /**
     * Vertex data: vertices hold three floats per vertex and textureCoords two, which the argument
     * check enforces before anything is stored.
     */
    constructor(start: Int, end: Int, vertices: FloatArray, textureCoords: FloatArray) {
        this.kind = 1
        this.start = start
        // Long products avoid Int overflow; e.g. 4 vertices give 12 and 8 floats, and 12 × 2 = 8 ×
        // 3 = 24 passes, while mismatched counts throw IllegalArgumentException.
        Assertions.checkArgument(vertices.size * 2L == textureCoords.size * 3L)
        source = vertices
        buffer = textureCoords
        this.end = end
    }

    /**
     * Whichever kind is passed, the instance gets empty request headers and 8000 for the connect
     * (start) and read (end) timeouts; buffer stays null, so createDataSource sets a null user
     * agent unless buffer is assigned later.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            14 -> {
                source = RequestHeaders()
                start = 8000
                end = 8000
            }

            else -> {
                source = RequestHeaders()
                start = 8000
                end = 8000
            }
        }
    }

    /**
     * Segment slots: source is an array of capacity nulls, and end counts the slots in use,
     * starting at 0.
     */
    constructor(capacity: Int) {
        this.kind = 10
        source = arrayOfNulls<Segment>(capacity)
        end = 0
    }

    /**
     * Sets only kind, and every slot keeps its default of null or 0, so source, such as the String
     * a kind 7 editor reads, has to be assigned before use.
     */
    constructor(kind: Int, tag: Char) {
        this.kind = kind
    }

    /**
     * Turns a kind 1 instance into GPU-ready data: start becomes the vertex count (12 floats give
     * 4), and both float arrays become buffers made by GlUtil.createBuffer.
     */
    constructor(other: ScratchBuffer) {
        this.kind = 2
        val vertices = other.source as FloatArray
        start = vertices.size / 3
        source = GlUtil.createBuffer(vertices)
        buffer = GlUtil.createBuffer(other.buffer as FloatArray)
        // Maps other.end: 1 gives 5, 2 gives 6, and any other value, including 0, gives 4.
        end = when (other.end) {
            1 -> 5
            2 -> 6
            else -> 4
        }
    }

    /**
     * Adds a page only while the list is empty; later calls return at once, so this method never
     * adds a second page.
     */
    fun addEmptyChunk() {
        val chunks = (buffer as ArrayList<PageList>)
        if (chunks.size + 1 > 1) return
        // The page holds start fresh PathHolders; with start 0 the range 1..0 is empty, and so is
        // the page.
        val newBlock = (1..start).map { PathHolder() }
        chunks.add(PageList(ArrayList(newBlock)))
    }

    /**
     * Appends a command byte at index start and advances it; the write* path methods call it
     * before storing their floats.
     */
    fun appendByte(value: Byte) {
        val currentBuffer = buffer as ByteArray
        // When full, the array doubles, e.g. 16 bytes grow to 32 with the old 16 copied to the
        // front.
        if (start == currentBuffer.size) {
            val resizedBuffer = ByteArray(currentBuffer.size * 2)
            System.arraycopy(currentBuffer, 0, resizedBuffer, 0, currentBuffer.size)
            buffer = resizedBuffer
        }
        (buffer as ByteArray)[start++] = value
    }

    /**
     * Writes the eight bits of codeword totalMembers into a 3×3 block ending at (strengthSum,
     * blobStartCol), minus its top-right cell: bit 1 goes two rows up and two columns left, and
     * bit 8 goes to the cell itself, in row-major order.
     */
    fun setNeighborhood(strengthSum: Int, blobStartCol: Int, totalMembers: Int) {
        val outerRow = strengthSum - 2
        val outerCol = blobStartCol - 2
        setBit(outerRow, outerCol, totalMembers, 1)
        setBit(outerRow, blobStartCol - 1, totalMembers, 2)
        setBit(strengthSum - 1, outerCol, totalMembers, 3)
        setBit(strengthSum - 1, blobStartCol - 1, totalMembers, 4)
        setBit(strengthSum - 1, blobStartCol, totalMembers, 5)
        setBit(strengthSum, outerCol, totalMembers, 6)
        setBit(strengthSum, blobStartCol - 1, totalMembers, 7)
        setBit(strengthSum, blobStartCol, totalMembers, 8)
    }

    /**
     * Stores one bit of a codeword char into the grid, first wrapping coordinates that fall off
     * the top or left edge back onto the grid.
     */
    fun setBit(requestedWidth: Int, heightFraction: Int, isPortrait: Int, screenType: Int) {
        var top = requestedWidth
        var bottom = heightFraction
        if (requestedWidth < 0) {
            // A negative row moves down by start rows and shifts the column by 4 - ((start + 4) %
            // 8); e.g. with 10 rows, row -1 and column 3 become row 9 and column 1.
            val rowPadding = (start + 4) % 8
            top = requestedWidth + start
            bottom = heightFraction + (4 - rowPadding)
        }
        // A negative column likewise wraps by end columns and shifts the row by 4 - ((end + 4) %
        // 8); both wraps can apply in one call.
        if (bottom < 0) {
            val colPadding = (end + 4) % 8
            bottom += end
            top += 4 - colPadding
        }
        val charCode = (source as CharSequence)[isPortrait].code
        // screenType 1 selects the highest of the char's eight low bits (1 shl 7), and 8 selects
        // the lowest (1 shl 0).
        val screenVal = if (charCode and (1 shl (8 - screenType)) != 0) 1 else 0
        // Row-major: with 10 columns, row 9 column 1 lands at 91; a coordinate still outside the
        // grid after wrapping throws ArrayIndexOutOfBoundsException.
        val flatIndex = top * end + bottom
        (buffer as ByteArray)[flatIndex] = screenVal.toByte()
    }

    /**
     * Records command 1 followed by two floats; ensureCapacity runs first so both slots exist, and
     * end advances by 2.
     */
    fun writeFloatPair(x: Float, y: Float) {
        appendByte(1)
        ensureCapacity(2)
        val data = source as FloatArray
        data[end] = x
        end += 2
        data[end - 1] = y
    }

    /**
     * Records command 2 and six floats starting at end, e.g. end 4 becomes 10.
     */
    fun writeFloatSextet(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        appendByte(2)
        ensureCapacity(6)
        val data = source as FloatArray
        data[end] = x1
        data[end + 1] = y1
        data[end + 2] = x2
        data[end + 3] = y2
        data[end + 4] = x3
        end += 6
        data[end - 1] = y3
    }

    /**
     * Grows by a single doubling, which is enough whenever the array is at least count long; the
     * shown callers pass 2, 4 or 6.
     */
    fun ensureCapacity(count: Int) {
        val data = source as FloatArray
        if (data.size < end + count) {
            val grown = FloatArray(data.size * 2)
            System.arraycopy(data, 0, grown, 0, data.size)
            source = grown
        }
    }

    /**
     * Parses one decimal float from start up to end, returning NaN on malformed or out-of-range
     * input; digits build a Long mantissa and a decimal exponent that are combined only at the
     * end.
     */
    fun parseFloat(): Float {
        val startPosition = start
        // The PowersOfTen instance serves only as the moving cursor; its position tracks start
        // until a successful parse copies it back.
        val parser = buffer as PowersOfTen
        parser.position = startPosition
        val length = end
        val value: Float = run parse@{
            // If no input remains, the result is NaN and nothing is consumed.
            if (startPosition >= length) return@parse Float.NaN
            val text = source as String
            val negative: Boolean
            when (text[startPosition]) {
                '+' -> {
                    negative = false
                    parser.position++
                }

                '-' -> {
                    negative = true
                    parser.position++
                }

                else -> negative = false
            }
            val digitsStart = parser.position
            var mantissa = 0L
            var digitCount = 0
            // Zeros not yet folded into the mantissa; later the decimal exponent
            var exponent = 0
            var leadingZeros = 0
            var hasFraction = false
            var fractionStart = 0

            while (true) {
                val position = parser.position
                if (position < length) {
                    val c = text[position].code
                    if (c == 48) {
                        // Zeros before any nonzero digit are only counted; later ones wait in
                        // exponent, so for "1200" the mantissa stays 12 and exponent ends at 2.
                        if (digitCount == 0) leadingZeros++ else exponent++
                        parser.position++
                        continue
                    }
                    if (c in 49..57) {
                        // digitCount counts significant digits, including zeros folded in here,
                        // e.g. "105" gives mantissa 105 and digitCount 3.
                        val newCount = digitCount + exponent
                        // Add accumulated zeros to the value
                        while (exponent > 0) {
                            if (mantissa > 922337203685477580L) return@parse Float.NaN
                            mantissa *= 10L
                            exponent--
                        }
                        if (mantissa > 922337203685477580L) return@parse Float.NaN
                        mantissa = mantissa * 10L + (c - 48)
                        digitCount = newCount + 1
                        // Overflow detected
                        if (mantissa < 0L) return@parse Float.NaN
                        parser.position++
                        continue
                    }
                    // Only the first '.' is taken; fractionStart records how many chars of the
                    // number came before it, and a second '.' ends the number.
                    if (c == 46 && !hasFraction) {
                        fractionStart = parser.position - digitsStart
                        hasFraction = true
                        parser.position++
                        continue
                    }
                }
                break
            }

            // A lone decimal point is not a number
            if (hasFraction && parser.position == fractionStart + 1) return@parse Float.NaN
            // No nonzero digit: with no zeros either, the text is not a number; otherwise the
            // value is zero and one digit is assumed.
            if (digitCount == 0) {
                if (leadingZeros == 0) return@parse Float.NaN
                digitCount = 1
            }
            if (hasFraction) {
                // With a point, the exponent comes from its place instead of the pending zeros:
                // "12.5" gives mantissa 125 and 2 - 0 - 3 = -1, "0.05" gives 5 and 1 - 2 - 1 = -2,
                // and "1.50" drops its trailing zero with 1 - 0 - 2 = -1.
                exponent = fractionStart - leadingZeros - digitCount
            }

            // Parse exponent if present
            if (parser.position < length) {
                val marker = text[parser.position]
                // An e or E must be followed by an optional sign and at least one digit, and its
                // value shifts exponent, e.g. "1.5e3" gives mantissa 15 and exponent -1 + 3 = 2.
                if (marker == 'E' || marker == 'e') {
                    val exponentPosition = parser.position + 1
                    parser.position = exponentPosition
                    if (exponentPosition == length) return@parse Float.NaN
                    var exponentNegative = false
                    var noExponent = false
                    when (text[exponentPosition]) {
                        '+' -> parser.position++
                        '-' -> {
                            exponentNegative = true
                            parser.position++
                        }

                        in '0'..'9' -> {}
                        else -> {
                            // Any other char after e means there is no exponent: the cursor steps
                            // back onto the e, leaving it unconsumed for the caller.
                            parser.position--
                            noExponent = true
                        }
                    }
                    if (!noExponent) {
                        val exponentStartUnit = parser.position
                        var exponentValue = 0
                        while (parser.position < length) {
                            val c = text[parser.position].code
                            if (c < 48 || c > 57) break
                            if (exponentValue > 922337203685477580L) return@parse Float.NaN
                            exponentValue = exponentValue * 10 + (c - 48)
                            parser.position++
                        }
                        // A sign with no digits after it is rejected.
                        if (parser.position == exponentStartUnit) return@parse Float.NaN
                        if (exponentNegative) {
                            exponent -= exponentValue
                        } else {
                            exponent += exponentValue
                        }
                    }
                }
            }

            // Reject magnitudes outside the float range
            val magnitude = digitCount + exponent
            // magnitude is the number of digits before the point in the final value, e.g. 1500
            // gives 2 + 2 = 4; values too large or too small for a float give NaN.
            if (magnitude > 39 || magnitude < -44) return@parse Float.NaN
            var result = mantissa.toFloat()
            if (mantissa != 0L) {
                if (exponent > 0) {
                    result *= PowersOfTen.powersOfTen[exponent]
                } else if (exponent < 0) {
                    // Very small exponents are applied in two steps, so the table lookup index
                    // drops by 20, e.g. exponent -40 multiplies by 1e-20 and then uses entry 20.
                    if (exponent < -38) {
                        result = (result * 1.0E-20).toFloat()
                        exponent += 20
                    }
                    result *= PowersOfTen.negativePowersOfTen[-exponent]
                }
            }
            if (negative) -result else result
        }

        // Update start index if the value is valid
        if (!value.isNaN()) {
            // Only a successful parse moves start past the number; after NaN, start stays where it
            // was, although the cursor in buffer may have moved.
            this.start = parser.position
        }
        return value
    }

    /**
     * Records command 3 and four floats, after the same capacity check.
     */
    fun writeFloatQuad(c0x: Float, c0y: Float, c1x: Float, c1y: Float) {
        appendByte(3)
        ensureCapacity(4)
        val data = source as FloatArray
        data[end] = c0x
        data[end + 1] = c0y
        data[end + 2] = c1x
        end += 4
        data[end - 1] = c1y
    }

    /**
     * Chained form for lists like "10, 20": a NaN from the previous value stops the chain;
     * otherwise whitespace and one comma are skipped before parsing.
     */
    fun parseFloat(currentValue: Float): Float {
        if (currentValue.isNaN()) return Float.NaN
        skipSeparator()
        return parseFloat()
    }

    /**
     * Replaces [startIndex, endIndex) of the kind 7 text through a gap buffer over a window of
     * source; start and end give that window in source indices, and source itself is rewritten
     * only when an edit falls outside the window.
     */
    fun replaceRange(startIndex: Int, endIndex: Int, replacement: String) {
        require(startIndex <= endIndex) { "start index must be less than or equal to end index: $startIndex > $endIndex" }
        require(startIndex >= 0) { "start must be non-negative, but was $startIndex" }
        val gap = buffer as GapBuffer?
        if (gap == null) {
            // The first edit builds the window: up to 64 chars on each side of the range, with the
            // replacement after the leading part. E.g. 1000 chars with [500, 510) replaced by
            // "abc": capacity 255, chars 436..499 at 0..63, "abc" at 64..66, gap 67..190, chars
            // 510..573 at 191..254.
            val capacity = Math.max(255, replacement.length + 128)
            val chars = CharArray(capacity)
            val leading = Math.min(startIndex, 64)
            val trailing = Math.min((source as String).length - endIndex, 64)
            val text = source as String
            val copyStart = startIndex - leading
            text.toCharArray(chars, 0, copyStart, startIndex)
            val tailStart = capacity - trailing
            val tailEnd = trailing + endIndex
            text.toCharArray(chars, tailStart, endIndex, tailEnd)
            replacement.toCharArray(chars, leading, 0, replacement.length)
            val gapStart = replacement.length + leading
            val newGap = GapBuffer(2)
            newGap.capacity = capacity
            newGap.buffer = chars
            newGap.gapStart = gapStart
            newGap.gapEnd = tailStart
            buffer = newGap
            // In that example the window spans source 436..574; later edits are mapped into it by
            // subtracting start.
            start = copyStart
            end = tailEnd
            return
        }
        val adjustedStart = startIndex - start
        val adjustedEnd = endIndex - start
        // The edit must lie within the window's current text, whose length is capacity minus gap
        // length; otherwise the window is flattened below.
        if (adjustedStart >= 0 && adjustedEnd <= gap.capacity - gap.gapLength()) {
            val deltaCapacity = replacement.length - (adjustedEnd - adjustedStart)
            // Growth is needed only when the replacement adds more chars than the gap can hold.
            if (deltaCapacity > gap.gapLength()) {
                // Resize the gap buffer to accommodate more than enough additional replacement characters
                // so that each replacement operation does not require resizing
                val needed = deltaCapacity - gap.gapLength()
                var newCapacity = gap.capacity
                do {
                    newCapacity *= 2
                } while (newCapacity - gap.capacity < needed)
                val newChars = CharArray(newCapacity)
                (gap.buffer as CharArray).copyInto(newChars, 0, 0, gap.gapStart)
                val oldCapacity = gap.capacity
                val oldGapEnd = gap.gapEnd
                val tailLength = oldCapacity - oldGapEnd
                // The head stays at the front and the tail moves to the new end, so the gap
                // absorbs all the added capacity.
                val newGapEnd = newCapacity - tailLength
                (gap.buffer as CharArray).copyInto(newChars, newGapEnd, oldGapEnd, tailLength + oldGapEnd)
                gap.buffer = newChars
                gap.capacity = newCapacity
                gap.gapEnd = newGapEnd
            }

            // Reposition the gap for the replacement
            val gapPosition = gap.gapStart
            // Range wholly before the gap: chars between its end and the gap move behind the gap,
            // which then starts at adjustedStart and so swallows the replaced chars.
            if (adjustedStart < gapPosition && adjustedEnd <= gapPosition) {
                val gapMovement = gapPosition - adjustedEnd
                val chars = gap.buffer as CharArray
                chars.copyInto(chars, gap.gapEnd - gapMovement, adjustedEnd, gapPosition)
                gap.gapStart = adjustedStart
                gap.gapEnd -= gapMovement
            } else if (adjustedStart < gapPosition && adjustedEnd >= gapPosition) {
                gap.gapEnd = gap.gapLength() + adjustedEnd
                gap.gapStart = adjustedStart
            } else {
                val newGapPosition = gap.gapLength() + adjustedStart
                val newGapEnd = gap.gapLength() + adjustedEnd
                val oldGapEnd = gap.gapEnd
                val chars = gap.buffer as CharArray
                chars.copyInto(chars, gap.gapStart, oldGapEnd, newGapPosition)
                gap.gapStart += newGapPosition - oldGapEnd
                gap.gapEnd = newGapEnd
            }

            // Insert the replacement string
            replacement.toCharArray(gap.buffer as CharArray, gap.gapStart, 0, replacement.length)
            gap.gapStart = replacement.length + gap.gapStart
            return
        }
        // The range lies outside the buffered window: flatten and start over
        source = toString()
        buffer = null
        start = -1
        end = -1
        replaceRange(startIndex, endIndex, replacement)
    }

    /**
     * Length without flattening: the chars held in the gap buffer plus the source chars outside
     * the window; in the earlier example, (255 - 124) + (1000 - 138) = 993, which is 1000 - 10 +
     * 3.
     */
    fun length(): Int {
        val gap = buffer as GapBuffer? ?: return (source as String).length
        val outside = (source as String).length - (end - start)
        return gap.capacity - gap.gapLength() + outside
    }

    /**
     * Accepts offsets from start to end inclusive and throws IllegalArgumentException for any
     * other.
     */
    fun checkOffset(offset: Int) {
        val rangeStart = start
        val rangeEnd = end
        if (offset > rangeEnd || rangeStart > offset) {
            throw IllegalArgumentException("Invalid offset: $offset. Valid range is [$rangeStart , $rangeEnd]")
        }
    }

    /**
     * Flushes only when a stream exists, so a writer with no stream keeps its bytes here instead
     * of throwing.
     */
    fun flushIfNeeded() {
        if (source != null) {
            flush()
        }
    }

    fun flush() {
        // With no stream the buffered bytes have nowhere to go, so a full buffer is reported as
        // an out-of-space IOException.
        val out = (source as OutputStream?) ?: throw IOException("Out of space: the buffer is full and there is no stream to flush it to")
        // Writes the end bytes buffered so far and rewinds end to 0; start, the limit, is left as
        // it is.
        out.write((buffer as ByteArray), 0, end)
        end = 0
    }

    /**
     * Little-endian, so 0x01020304 is written as 04 03 02 01.
     */
    fun writeFixed32(value: Int) {
        writeRawByte(value and 255)
        writeRawByte(value shr 8 and 255)
        writeRawByte(value shr 16 and 255)
        writeRawByte(value shr 24 and 255)
    }

    fun writeInt32Field(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, 0)
        writeInt32NoTag(value)
    }

    /**
     * Negative ints are widened to Long and written as ten-byte varints, matching
     * computeInt32SizeNoTag; e.g. -1 writes nine 0xFF bytes and then 0x01.
     */
    fun writeInt32NoTag(value: Int) {
        if (value >= 0) {
            writeUInt32NoTag(value)
        } else {
            writeUInt64NoTag(value.toLong())
        }
    }

    fun writeUInt32Field(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, 0)
        writeUInt32NoTag(value)
    }

    /**
     * Message fields use wire type 2: the tag, then the body length as a varint, then the body,
     * which the message writes into this same buffer.
     */
    fun writeMessageField(fieldNumber: Int, value: ProtoMessage) {
        writeTag(fieldNumber, 2)
        writeMessageNoTag(value)
    }

    fun writeFixed64(value: Long) {
        writeRawByte(value.toInt() and 255)
        writeRawByte((value shr 8).toInt() and 255)
        writeRawByte((value shr 16).toInt() and 255)
        writeRawByte((value shr 24).toInt() and 255)
        writeRawByte((value shr 32).toInt() and 255)
        writeRawByte((value shr 40).toInt() and 255)
        writeRawByte((value shr 48).toInt() and 255)
        writeRawByte((value shr 56).toInt() and 255)
    }

    /**
     * Base-128 varint with the low seven bits first and the high bit set on every byte but the
     * last, e.g. 300 writes 0xAC then 0x02; negative values give five bytes because ushr shifts in
     * zeros.
     */
    fun writeUInt32NoTag(value: Int) {
        var v = value
        while ((v and -128) != 0) {
            writeRawByte((v and 127) or 128)
            v = v ushr 7
        }
        writeRawByte(v)
    }

    /**
     * Same scheme over 64 bits, taking at most ten bytes.
     */
    fun writeUInt64NoTag(value: Long) {
        var v = value
        while ((v and -128L) != 0L) {
            writeRawByte((v.toInt() and 127) or 128)
            v = v ushr 7
        }
        writeRawByte(v.toInt())
    }

    fun writeMessageNoTag(value: ProtoMessage) {
        writeUInt32NoTag(value.getSerializedSize())
        value.writeTo(this)
    }

    /**
     * The tag is fieldNumber shifted left three bits with the wire type in the low bits, e.g.
     * field 1 with type 0 gives the byte 0x08.
     */
    fun writeTag(fieldNumber: Int, wireType: Int) {
        writeUInt32NoTag((fieldNumber shl 3) or wireType)
    }

    /**
     * Flushes before writing when end has reached the limit start, so the buffer is emptied
     * instead of overrun; with no stream, that flush throws IOException.
     */
    fun writeRawByte(value: Int) {
        val b = value.toByte()
        if (end == start) {
            flush()
        }
        val position = end
        end = position + 1
        (buffer as ByteArray)[position] = b
    }

    /**
     * Copies into the buffer when it fits; otherwise it fills the free space and flushes, then
     * buffers the rest, or streams it straight to the OutputStream when the rest is larger than
     * the whole buffer.
     */
    fun writeByteString(value: ByteString) {
        val length = value.size()
        if (start - end >= length) {
            value.copyTo(0, end, (buffer as ByteArray), length)
            end += length
            return
        }
        // Worked split: limit 8, end 5 and 12 bytes give 3 bytes here and 9 afterwards; 9 exceeds
        // 8, so those 9 go directly to the stream.
        val bytesWrittenFirstCopy = start - end
        value.copyTo(0, end, (buffer as ByteArray), bytesWrittenFirstCopy)
        val bytesWrittenSecondCopy = length - bytesWrittenFirstCopy
        end = start
        flush()
        if (bytesWrittenSecondCopy <= start) {
            value.copyTo(bytesWrittenFirstCopy, 0, (buffer as ByteArray), bytesWrittenSecondCopy)
            end = bytesWrittenSecondCopy
            return
        }
        val output = source as OutputStream?
        if (bytesWrittenFirstCopy < 0) {
            throw IndexOutOfBoundsException("Source offset < 0: $bytesWrittenFirstCopy")
        }
        if (bytesWrittenSecondCopy < 0) {
            throw IndexOutOfBoundsException("Length < 0: $bytesWrittenSecondCopy")
        }
        if (bytesWrittenFirstCopy + bytesWrittenSecondCopy > value.size()) {
            throw IndexOutOfBoundsException("Source end offset exceeded: ${bytesWrittenFirstCopy + bytesWrittenSecondCopy}")
        }
        if (bytesWrittenSecondCopy > 0) {
            value.writeTo(output, bytesWrittenFirstCopy, bytesWrittenSecondCopy)
        }
    }

    /**
     * Same split as writeByteString for a raw array: limit 8, end 5 and 6 bytes give 3 now, then a
     * flush, then the other 3 at the front of the emptied buffer with end 3.
     */
    fun writeRawBytes(value: ByteArray) {
        val length = value.size
        val position = end
        val limit = start
        val space = limit - position
        val bytes = buffer as ByteArray
        if (space >= length) {
            System.arraycopy(value, 0, bytes, position, length)
            end += length
        } else {
            System.arraycopy(value, 0, bytes, position, space)
            val remaining = length - space
            end = limit
            flush()
            if (remaining <= limit) {
                System.arraycopy(value, space, bytes, 0, remaining)
                end = remaining
            } else {
                (source as OutputStream).write(value, space, remaining)
            }
        }
    }

    /**
     * Joins the kind 7 text in order: source before the window, the gap buffer's chars before and
     * after the gap, then source after the window; other kinds use the default Any string.
     */
    override fun toString(): String {
        if (kind == 7) {
            val mGapBuffer = buffer as GapBuffer?
            if (mGapBuffer == null) {
                return source as String
            }
            val sb = StringBuilder()
            sb.append(source as String, 0, start)
            sb.append(mGapBuffer.buffer as CharArray, 0, mGapBuffer.gapStart)
            sb.append(
                mGapBuffer.buffer as CharArray,
                mGapBuffer.gapEnd,
                mGapBuffer.capacity - mGapBuffer.gapEnd
            )
            sb.append(source as String, end, (source as String).length)
            return sb.toString()
        }
        return super.toString()
    }

    /**
     * Reads one '0' or '1' flag after an optional separator; any other char, or no input, gives
     * null and consumes nothing past the separator, and a null default skips parsing entirely.
     */
    fun parseBoolean(default: Any?): Boolean? {
        if (default == null) {
            return null
        }
        skipSeparator()
        val result = if (start == end) null else {
            val ch = (source as String)[start]
            if (ch == '0' || ch == '1') {
                start++
                ch == '1'
            } else null
        }
        return result
    }

    /**
     * Skips whitespace, at most one comma, then whitespace again, so " , x" and " x" both stop at
     * x, but ",,x" stops at the second comma.
     */
    fun skipSeparator() {
        skipWhitespace()
        if (start == end || (source as String)[start] != ',') {
            return
        }
        start++
        skipWhitespace()
    }

    /**
     * Only space, newline, carriage return and tab count as whitespace, and start never moves past
     * end.
     */
    fun skipWhitespace() {
        while (start < end) {
            val ch = (source as String)[start]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                break
            }
            start++
        }
    }

    /**
     * Searches every page in order for the first holder whose pathBuilder is null, returning null
     * when all are filled or the list is empty.
     */
    fun findFirstEmpty(): PathHolder? {
        return (buffer as ArrayList<PageList>).flatMap { it.items as Iterable<PathHolder> }
            .find { it.pathBuilder == null }
    }

    /** ExoPlayer 2's own HTTP source is not in the build (no exoplayer-datasource), so this hands out media3's twin. */
    fun createUpstreamSource(): StreamSource {
        return createDataSource()
    }

    /**
     * Each call builds a new DefaultHttpDataSource.Factory from the current slots, so changes to
     * buffer, start, end or the headers apply to sources created afterwards.
     */
    override fun createDataSource(): StreamSource {
        return DefaultHttpDataSource.Factory().setUserAgent(buffer as String?).setConnectTimeoutMs(start).setReadTimeoutMs(end)
            .setDefaultRequestProperties((source as RequestHeaders).snapshot).createDataSource()
    }

    /**
     * Peeks ahead from the input position without consuming and walks 188-byte packets; it returns
     * the first packet whose adjusted PCR for PID start lies within 100000 below targetTimestamp,
     * or the last timestamped packet before one that overshoots.
     */
    @Throws(IOException::class)
    fun findTimestamp(input: ExoInput, targetTimestamp: Long): ExoSearchResult {
        val inputPosition = input.position
        // Never peeks past the input's end, e.g. end 1000 with 600 bytes left reads 600.
        val bytesToSearch = Math.min(end.toLong(), input.length - inputPosition).toInt()
        val packets = buffer as ParsableBytes
        packets.reset(bytesToSearch)
        input.peekFully(packets.data, 0, bytesToSearch, false)
        val limit = packets.limit()
        var lastPacketEnd = -1L
        var lastTimestampPosition = -1L
        var lastTimestamp = TIME_UNSET
        while (packets.bytesLeft() >= TS_PACKET_SIZE) {
            val data = packets.data
            var syncPosition = packets.position
            // Skips bytes up to a sync byte, so a search that starts mid-packet realigns to the
            // next packet.
            while (syncPosition < limit && data[syncPosition] != TS_SYNC_BYTE) {
                syncPosition++
            }
            val packetEnd = syncPosition + TS_PACKET_SIZE
            // A packet cut off by the peek window ends the scan.
            if (packetEnd > limit) {
                break
            }
            val pcr = ExoTsUtil.readPcrFromPacket(packets, syncPosition, start)
            if (pcr != TIME_UNSET) {
                val timestamp = (source as ExoTimestampAdjuster).adjustTsTimestamp(pcr)
                // Overshoot: with no earlier timestamp the whole range is too late; otherwise the
                // last timestamp's packet is the closest position before the target.
                if (timestamp > targetTimestamp) {
                    return if (lastTimestamp == TIME_UNSET) ExoSearchResult.overestimatedResult(timestamp, inputPosition)
                    else ExoSearchResult.targetFoundResult(inputPosition + lastTimestampPosition)
                }
                // Close enough: with target 1,000,000, timestamp 950,000 gives 1,050,000, which is
                // above the target, so this packet is returned; 850,000 gives 950,000 and the scan
                // continues.
                if (100000L + timestamp > targetTimestamp) {
                    return ExoSearchResult.targetFoundResult(inputPosition + syncPosition)
                }
                lastTimestamp = timestamp
                lastTimestampPosition = syncPosition.toLong()
            }
            packets.setPosition(packetEnd)
            lastPacketEnd = packetEnd.toLong()
        }
        // Every timestamp seen was too early, so the caller is told to search after the last full
        // packet; if no PCR was found at all, the range holds no timestamp.
        return if (lastTimestamp != TIME_UNSET) ExoSearchResult.underestimatedResult(lastTimestamp, inputPosition + lastPacketEnd)
        else ExoSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * Same search as findTimestamp, using media3's input, packet buffer and result types for kind
     * 13.
     */
    @Throws(IOException::class)
    fun searchTimestamp(input: MediaInput, targetTimestamp: Long): MediaSearchResult {
        val inputPosition = input.position
        val bytesToSearch = Math.min(end.toLong(), input.length - inputPosition).toInt()
        val packets = buffer as MutableBytes
        packets.reset(bytesToSearch)
        input.peekFully(packets.data, 0, bytesToSearch, false)
        val limit = packets.limit()
        var lastPacketEnd = -1L
        var lastTimestampPosition = -1L
        var lastTimestamp = TIME_UNSET
        while (packets.bytesLeft() >= TS_PACKET_SIZE) {
            val data = packets.data
            var syncPosition = packets.position
            while (syncPosition < limit && data[syncPosition] != TS_SYNC_BYTE) {
                syncPosition++
            }
            val packetEnd = syncPosition + TS_PACKET_SIZE
            if (packetEnd > limit) {
                break
            }
            val pcr = MediaTsUtil.readPcrFromPacket(packets, syncPosition, start)
            if (pcr != TIME_UNSET) {
                val timestamp = (source as MediaTimestampAdjuster).adjustTsTimestamp(pcr)
                if (timestamp > targetTimestamp) {
                    return if (lastTimestamp == TIME_UNSET) MediaSearchResult.overestimatedResult(timestamp, inputPosition)
                    else MediaSearchResult.targetFoundResult(inputPosition + lastTimestampPosition)
                }
                if (100000L + timestamp > targetTimestamp) {
                    return MediaSearchResult.targetFoundResult(inputPosition + syncPosition)
                }
                lastTimestamp = timestamp
                lastTimestampPosition = syncPosition.toLong()
            }
            packets.setPosition(packetEnd)
            lastPacketEnd = packetEnd.toLong()
        }
        return if (lastTimestamp != TIME_UNSET) MediaSearchResult.underestimatedResult(lastTimestamp, inputPosition + lastPacketEnd)
        else MediaSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * Releases the peeked packet data by pointing the buffer at an empty array; kind 12 uses the
     * ExoPlayer 2 buffer, and any other kind is treated as media3.
     */
    fun onSearchFinished() {
        if (kind == 12) {
            val empty = ExoUtil.EMPTY_BYTE_ARRAY
            (buffer as ParsableBytes).reset(empty, empty.size)
        } else {
            val empty = MediaUtil.EMPTY_BYTE_ARRAY
            (buffer as MutableBytes).reset(empty, empty.size)
        }
    }

    /**
     * True when the code point starting at offset lies inside [start, end) and
     * CodePoints.isPunctuation accepts it.
     */
    fun followedByPunctuation(offset: Int): Boolean {
        val result = offset < end && start <= offset && CodePoints.isPunctuation(
            Character.codePointAt(
                source as CharSequence,
                offset
            )
        )
        return result
    }

    /**
     * Same bounds as followedByPunctuation, with a letter-or-digit test instead.
     */
    fun followedByWordChar(offset: Int): Boolean {
        val result = offset < end && start <= offset && Character.isLetterOrDigit(
            Character.codePointAt(
                source as CharSequence,
                offset
            )
        )
        return result
    }

    /**
     * Looks at the code point ending just before offset, so offset may equal end but must exceed
     * start, since at start nothing precedes it in the window.
     */
    fun precededByPunctuation(offset: Int): Boolean {
        val lowest = start + 1
        val result =
            offset <= end && lowest <= offset && CodePoints.isPunctuation(
                Character.codePointBefore(source as CharSequence, offset)
            )
        return result
    }

    /**
     * Same bounds as precededByPunctuation, with a letter-or-digit test instead.
     */
    fun precededByWordChar(offset: Int): Boolean {
        val lowest = start + 1
        val result =
            offset <= end && lowest <= offset && Character.isLetterOrDigit(
                Character.codePointBefore(
                    source as CharSequence,
                    offset
                )
            )
        return result
    }

    companion object {
        /**
         * Compared with what readPcrFromPacket returns, to tell apart packets that carry no PCR.
         */
        private const val TIME_UNSET = -9223372036854775807L
        /**
         * Transport stream packets are 188 bytes long and begin with the sync byte 0x47.
         */
        private const val TS_PACKET_SIZE = 188
        private const val TS_SYNC_BYTE: Byte = 0x47

        /**
         * Builds a kind 8 writer with a fresh buffer of bufferSize bytes; output may be null, in
         * which case flushing a full buffer throws.
         */
        @JvmStatic
        fun newInstance(output: OutputStream?, bufferSize: Int): ScratchBuffer {
            return ScratchBuffer(ByteArray(bufferSize), output)
        }

        /**
         * Bytes that writeInt32Field produces: tag plus value, e.g. field 1 with value 150 gives 1
         * + 2 = 3.
         */
        @JvmStatic
        fun computeInt32Size(fieldNumber: Int, value: Int): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeInt32SizeNoTag(value) + tagSize
        }

        /**
         * Enums are sized exactly like int32 values, including ten bytes for negative values.
         */
        @JvmStatic
        fun computeEnumSize(fieldNumber: Int, value: Int): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeInt32SizeNoTag(value) + tagSize
        }

        /**
         * Mirrors how writeInt32NoTag chooses between the 32-bit varint and the ten-byte 64-bit
         * one.
         */
        @JvmStatic
        fun computeInt32SizeNoTag(value: Int): Int {
            if (value >= 0) {
                return computeRawVarint32Size(value)
            }
            // Negative values are sign-extended to ten bytes
            return 10
        }

        @JvmStatic
        fun computeMessageSize(fieldNumber: Int, value: ProtoMessage): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeMessageSizeNoTag(value) + tagSize
        }

        /**
         * Length prefix plus body, matching writeMessageNoTag; a 200-byte body needs 2 + 200 = 202
         * bytes.
         */
        @JvmStatic
        fun computeMessageSizeNoTag(value: ProtoMessage): Int {
            val size = value.getSerializedSize()
            return computeRawVarint32Size(size) + size
        }

        /**
         * Counts seven-bit groups: values below 128 take 1 byte and values below 16384 take 2,
         * while any value with one of its top four bits set, including every negative value, takes
         * 5.
         */
        @JvmStatic
        fun computeRawVarint32Size(value: Int): Int {
            if ((value and 0x7f.inv()) == 0) {
                return 1
            }
            if ((value and 0x3fff.inv()) == 0) {
                return 2
            }
            if ((0x1fffff.inv() and value) == 0) {
                return 3
            }
            if ((value and 0xf0000000.toInt()) == 0) {
                return 4
            }
            return 5
        }

        /**
         * Same counting over 64 bits; values that use the sign bit need 10 bytes.
         */
        @JvmStatic
        fun computeRawVarint64Size(value: Long): Int {
            if ((0x7fL.inv() and value) == 0L) {
                return 1
            }
            if ((0x3fffL.inv() and value) == 0L) {
                return 2
            }
            if ((0x1fffffL.inv() and value) == 0L) {
                return 3
            }
            if ((0xfffffffL.inv() and value) == 0L) {
                return 4
            }
            if ((0x7ffffffffL.inv() and value) == 0L) {
                return 5
            }
            if ((0x3ffffffffffL.inv() and value) == 0L) {
                return 6
            }
            if ((0x1ffffffffffffL.inv() and value) == 0L) {
                return 7
            }
            if ((0xffffffffffffffL.inv() and value) == 0L) {
                return 8
            }
            if ((value and Long.MIN_VALUE) == 0L) {
                return 9
            }
            return 10
        }

        /**
         * Field numbers 1 to 15 fit in one tag byte; field 16 shifts to 128 and needs two.
         */
        @JvmStatic
        fun computeTagSize(fieldNumber: Int): Int {
            return computeRawVarint32Size(fieldNumber shl 3)
        }
    }
}
