/*
 * Holds a set of static helpers, and an abstract kotlinx.serialization encoder base that sends
 * every primitive write into one overridable method. The helpers build lazies, parse an SVG
 * viewBox into a RectF, show a toast, and build and cache a close icon. They also map Android key
 * events, trim index ranges and copy a presentation definition into view data. The largest helper,
 * selectEncodingMode, uses findMinimumCounts, isDigit, isExtendedAscii and isX12Char to cost six
 * encoding modes while scanning ahead. On the encoder side, each typed element write calls the
 * encodeElement hook first and then the matching primitive write, which ends in encodeValue.
 */
package app.editor.compose

import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.unit.dp
import app.page.PresentationViewData
import app.resources.AppResources
import app.toast.ToastPresenter
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import java.util.Arrays
import java.util.Collections
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

/**
 * Implements Encoder and CompositeEncoder at once, so a composite write keeps working on the same
 * object. A subclass only has to override encodeValue, and optionally encodeElement, to receive
 * every primitive, element and enum value.
 */
abstract class AppUiHelpers : Encoder, CompositeEncoder {

    companion object {
        /** The app's shared dependencies. */
        @JvmStatic
        fun dependencies(): AppDependencies = AppDependencies

        /**
         * Stays null until getCloseIcon stores the icon it built. Later calls to getCloseIcon
         * return this stored instance instead of building a new one.
         */
        @JvmField
        var closeIconCache: ImageVector? = null

        /**
         * Matches carriage return, '*', '>', space, digits and uppercase letters.
         * selectEncodingMode uses it both to price mode 3 and to break a tie between mode 1 and
         * mode 3.
         */
        @JvmStatic
        fun isX12Char(c: Char): Boolean {
            return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
        }

        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            // Mode ordinal 0 gives the same lazy as synchronizedLazy. Ordinals 1 and 2 build the
            // publication-safe and the unsafe lazy. Any other ordinal throws
            // NoWhenBranchMatchedException.
            val ordinal = mode.ordinal
            val lazy: Lazy<T>
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    lazy = lazy(LazyThreadSafetyMode.NONE, initializer)
                } else {
                    lazy = lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                }
            } else {
                lazy = synchronizedLazy(initializer)
            }
            return lazy
        }

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /** A lazy for one thread (the main one): no lock around the first computation. */
        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> {
            // NONE has ordinal 2, so this goes through the unsynchronized branch of createLazy.
            return createLazy(LazyThreadSafetyMode.NONE, initializer)
        }

        @JvmStatic
        fun parseViewBox(svgString: String): RectF {
            // The 9 skips the nine characters of viewBox=" so that start lands on the first
            // number. The value ends at the next double quote.
            val start = svgString.indexOf("viewBox=\"", 0) + 9
            val viewBox = svgString.substring(start, svgString.indexOf("\"", start))
            val firstSpace = viewBox.indexOf(" ", 0)
            val firstText = viewBox.substring(0, firstSpace)
            val first = firstText.toFloat()
            val secondSpace = viewBox.indexOf(" ", firstSpace + 1)
            // Each piece after the first keeps its leading space, and the last keeps everything
            // after the third space. toFloat on the JVM uses Float.parseFloat, which ignores
            // surrounding whitespace, so " 24" still parses as 24.
            val secondText = viewBox.substring(firstSpace, secondSpace)
            val second = secondText.toFloat()
            val thirdSpace = viewBox.indexOf(" ", secondSpace + 1)
            val thirdText = viewBox.substring(secondSpace, thirdSpace)
            val third = thirdText.toFloat()
            val fourthText = viewBox.substring(thirdSpace)
            val fourth = fourthText.toFloat()
            // The four numbers go into RectF's left, top, right and bottom in order. For example,
            // viewBox="0 0 24 24" gives RectF(0, 0, 24, 24).
            return RectF(first, second, third, fourth)
        }

        /** Shows the string [messageRes] in the app's shared toast. */
        @JvmStatic
        fun showMessage(@StringRes messageRes: Int) {
            ToastPresenter.showMessage(AppResources.resources.getString(messageRes))
        }

        /**
         * Estimates, from the characters following [startPos], which of the six encoding modes
         * (0 to 5) produces the shortest output.
         */
        @JvmStatic
        fun selectEncodingMode(startPos: Int, currentMode: Int, message: String): Int {
            // A start at or past the end has nothing to look ahead at, so the mode stays as it is.
            if (startPos >= message.length) {
                return currentMode
            }
            val charCounts: FloatArray
            // The current mode starts at 0 and every other mode starts with a switch cost. From
            // mode 0 that cost is 1 for modes 1 to 4 and 1.25 for mode 5. From any other mode it
            // is 1 to go back to mode 0, 2 for the others and 2.25 for mode 5.
            if (currentMode == 0) {
                charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                charCounts[currentMode] = 0.0f
            }
            var charsProcessed = 0
            while (true) {
                val position = startPos + charsProcessed
                // The message ran out before a decision was made, so the estimate rests on the
                // costs summed so far.
                if (position == message.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinimumCounts(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    // Mode 0 wins whenever it ties for the minimum. Otherwise a single minimum
                    // among 5, 4, 2 and 3 is taken in that order, and any remaining case,
                    // including ties, gives mode 1.
                    if (intCharCounts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val c = message[position]
                charsProcessed++
                if (isDigit(c)) {
                    charCounts[0] += 0.5f
                } else if (isExtendedAscii(c)) {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 2.0f
                } else {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 1.0f
                }
                // Mode 1 charges 2/3 for space, digits and uppercase letters. It charges 4/3 for
                // any other character and 8/3 for one in 0x80..0xFF.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (isExtendedAscii(c)) {
                        charCounts[1] += 2.6666667f
                    } else {
                        charCounts[1] += 1.3333334f
                    }
                } else {
                    charCounts[1] += 0.6666667f
                }
                // Mode 2 uses the same prices as mode 1, except that lowercase letters take the
                // place of uppercase ones in the cheap set.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (isExtendedAscii(c)) {
                        charCounts[2] += 2.6666667f
                    } else {
                        charCounts[2] += 1.3333334f
                    }
                } else {
                    charCounts[2] += 0.6666667f
                }
                // Mode 3 charges 2/3 only for characters that pass isX12Char. Anything else costs
                // 10/3, or 13/3 if it is in 0x80..0xFF.
                if (isX12Char(c)) {
                    charCounts[3] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }
                // Mode 4 charges 3/4 for space through '^'. Anything else costs 13/4, or 17/4 if
                // it is in 0x80..0xFF.
                if (c >= ' ' && c <= '^') {
                    charCounts[4] += 0.75f
                } else if (isExtendedAscii(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }
                // Mode 5 charges 1 for every character, whatever it is.
                charCounts[5] += 1.0f
                // A decision is tried only after at least four characters. For example, "1234"
                // from mode 0 gives costs [2, 3.67, 3.67, 3.67, 4, 5.25], which round up to [2, 4,
                // 4, 4, 4, 6]. Mode 0 is strictly cheapest, so the method returns 0.
                if (charsProcessed >= 4) {
                    val intCharCounts = IntArray(6)
                    val mins = ByteArray(6)
                    findMinimumCounts(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    val asciiCount = intCharCounts[0]
                    val base256Count = intCharCounts[5]
                    // Mode 0 wins early only if it is strictly below every other rounded count; a
                    // tie keeps scanning or falls to a later case.
                    if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2] &&
                        asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]
                    ) {
                        return 0
                    }
                    // If mode 5 is strictly cheaper than mode 0, the method returns 5. It also
                    // returns 5 when none of modes 1 to 4 is among the minima.
                    if (base256Count >= asciiCount) {
                        val c40Mins = mins[1]
                        val textMins = mins[2]
                        val x12Mins = mins[3]
                        val edifactMins = mins[4]
                        if (c40Mins + textMins + x12Mins + edifactMins != 0) {
                            if (minCount == 1 && edifactMins > 0) {
                                return 4
                            }
                            if (minCount == 1 && textMins > 0) {
                                return 2
                            }
                            if (minCount == 1 && x12Mins > 0) {
                                return 3
                            }
                            // Mode 1 must stay below modes 0, 2, 4 and 5 even after one is added
                            // to its count. For example, a count of 3 for mode 1 needs each of
                            // those to be at least 5.
                            val c40Count = intCharCounts[1]
                            val c40CountPlusOne = c40Count + 1
                            if (c40CountPlusOne < asciiCount && c40CountPlusOne < base256Count &&
                                c40CountPlusOne < intCharCounts[4] && c40CountPlusOne < intCharCounts[2]
                            ) {
                                val x12Count = intCharCounts[3]
                                if (c40Count < x12Count) {
                                    return 1
                                }
                                // On an exact tie with mode 3, the characters ahead decide. The
                                // first '\r', '*' or '>' found gives mode 3, while a character
                                // outside the X12 set, or the end of the message, gives mode 1.
                                if (c40Count == x12Count) {
                                    var index = startPos + charsProcessed + 1
                                    while (index < message.length) {
                                        val next = message[index]
                                        if (next == '\r' || next == '*' || next == '>') {
                                            return 3
                                        }
                                        if (!isX12Char(next)) {
                                            break
                                        }
                                        index++
                                    }
                                    return 1
                                }
                            }
                            // No mode has won yet, so the loop reads another character. If the
                            // message runs out first, the end-of-message branch decides.
                            continue
                        }
                    }
                    return 5
                }
            }
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<*> {
            // Returns an immutable one-element set, and a null element is allowed.
            return Collections.singleton(element)
        }

        @JvmStatic
        fun toPresentation(definition: PresentationDefinition): PresentationViewData {
            // The six fields are passed by position, so their order must match the parameter order
            // of PresentationViewData.
            return PresentationViewData(
                definition.widthTmm, definition.heightTmm, definition.contentXTmm,
                definition.contentYTmm, definition.assetPath, definition.above
            )
        }

        @JvmStatic
        fun trimEndIndex(start: Int, end: Int, sequence: CharSequence): Int {
            var index = end
            // end moves back over characters matching isWhitespace but never below start. An empty
            // range returns end.
            while (index > start && sequence[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        @JvmStatic
        fun trimStartIndex(start: Int, end: Int, sequence: CharSequence): Int {
            var index = start
            // start moves forward over characters matching isWhitespace but never past end, so the
            // result stays within start..end.
            while (index < end && sequence[index].isWhitespace()) {
                index++
            }
            return index
        }

        /** Rounds each count up into [intCharCounts], flags the minimal ones in [mins] and returns the minimum. */
        @JvmStatic
        fun findMinimumCounts(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
            // Clears the flags left from an earlier call, so the same arrays can be reused.
            Arrays.fill(mins, 0.toByte())
            var min = Int.MAX_VALUE
            for (i in 0 until 6) {
                val current = Math.ceil(charCounts[i].toDouble()).toInt()
                intCharCounts[i] = current
                if (min > current) {
                    // A new, smaller minimum clears the flags of earlier modes that only tied the
                    // old minimum. For example, rounded counts [2, 4, 2, 4, 4, 6] leave flags set
                    // for modes 0 and 2, and the method returns 2.
                    Arrays.fill(mins, 0.toByte())
                    min = current
                }
                if (min == current) {
                    mins[i]++
                }
            }
            return min
        }

        @JvmStatic
        fun getCloseIcon(): ImageVector {
            // The cached icon is built on the first call only. After that this returns the same
            // ImageVector.
            val cached = closeIconCache
            if (cached != null) {
                return cached
            }
            // The icon is 24 by 24 dp with a viewport of 24 by 24 units, so the path coordinates
            // below are in that 0..24 space.
            val builder = ImageVector.Builder("Filled.Close", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
            val fill = SolidColor(Color.Black)
            val pathData = PathBuilder()
            // Traces both diagonal bars of the X as one closed twelve-point outline. The outline
            // crosses the center at 12,12 and is filled black.
            pathData.moveTo(19.0f, 6.41f)
            pathData.lineTo(17.59f, 5.0f)
            pathData.lineTo(12.0f, 10.59f)
            pathData.lineTo(6.41f, 5.0f)
            pathData.lineTo(5.0f, 6.41f)
            pathData.lineTo(10.59f, 12.0f)
            pathData.lineTo(5.0f, 17.59f)
            pathData.lineTo(6.41f, 19.0f)
            pathData.lineTo(12.0f, 13.41f)
            pathData.lineTo(17.59f, 19.0f)
            pathData.lineTo(19.0f, 17.59f)
            pathData.lineTo(13.41f, 12.0f)
            pathData.close()
            builder.addPath(pathData.nodes, fill = fill)
            val icon = builder.build()
            closeIconCache = icon
            return icon
        }

        @JvmStatic
        fun keyOf(event: KeyEvent): Long {
            // Wraps the Android key code in a Compose Key and returns the Long code that the Key
            // holds.
            return Key(event.keyCode).keyCode
        }

        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            // Android's ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1. Any other action
            // maps to 0.
            val action = event.action
            val type: Int
            if (action != 0) {
                if (action != 1) {
                    type = 0
                } else {
                    type = 1
                }
            } else {
                type = 2
            }
            return type
        }

        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            val hex = Integer.toHexString(c.code)
            // Left-pads the hex code to four digits. For example, 'é' (0xe9) becomes "00e9", and
            // the message reads "Illegal character: é (0x00e9)".
            val paddedHex = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: " + c + " (0x" + paddedHex + ")")
        }

        @JvmStatic
        fun isDigit(c: Char): Boolean {
            return c >= '0' && c <= '9'
        }

        @JvmStatic
        fun isExtendedAscii(c: Char): Boolean {
            // Covers the range 0x80 to 0xFF. selectEncodingMode charges these characters more in
            // every mode except mode 5.
            return c >= '\u0080' && c <= '\u00ff'
        }
    }

    /**
     * encodeInline returns this same encoder for any descriptor, so nested writes reach the same encodeValue.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return this
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        // Each element write follows the same pattern. The encodeElement hook sees the descriptor
        // and index first, and then the plain write sends the value on to encodeValue.
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeLong(value: Long) {
        encodeValue(value)
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean {
        // Returning true means that fields still holding their default values are written too.
        return true
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Returns the same encoder, and endStructure does nothing. As a result, nested objects and
     * collections arrive as one flat stream of encodeElement and encodeValue calls.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        return this
    }

    /**
     * Null cannot be written unless a subclass overrides encodeNull. The default throws
     * SerializationException.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    override fun encodeShort(value: Short) {
        encodeValue(value)
    }

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // The serializer calls back into this encoder's methods, which is how nested values reach
        // encodeValue.
        serializer.serialize(this, value)
    }

    /**
     * Does nothing by default. A subclass can override it to learn which field the next value
     * belongs to.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    open fun encodeValue(value: Any) {
        // Every primitive write ends here. Unless a subclass overrides this method, it throws a
        // SerializationException naming both the value's class and this encoder's class.
        val valueClass = value.javaClass
        val message = "Non-serializable " + valueClass.kotlin + " is not supported by " + javaClass.kotlin + " encoder"
        throw SerializationException(message)
    }

    override fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    override fun encodeChar(value: Char) {
        encodeValue(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) {
        encodeElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        // The collection size is ignored, and the collection is handled like any other structure.
        return beginStructure(descriptor)
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // An enum is written as its element index, an Int, and not as its name.
        encodeValue(index)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeInt(value: Int) {
        encodeValue(value)
    }

    fun l(group: ViewGroup, view: View): Float {
        // Returns the view's translationY. The group parameter is never read.
        return view.translationY
    }
}
