/*
 * Base class with two untyped slots, primary and secondary, whose contents depend on the kind
 * fixed by the constructor used. Kind 1 holds text and parameters, kind 4 two SparseIntArrays,
 * kind 5 a broadcast delegate and its receiver, kind 6 a Context, and other int kinds a reusable
 * two-element IntArray. Every concrete method casts the slots to the types its kind expects, so
 * only the methods that match the constructor can be called without a ClassCastException.
 * Subclasses supply spans, cell sizes, intent filters and content building. remainingSpace and
 * countRows replay those spans to place items in fixed-width rows.
 */
package app.base

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.util.SparseIntArray
import android.view.MenuItem
import app.editing.EditingStatus
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import java.io.File
import java.io.Serializable

abstract class ValueHolder : z7.r_2<Uri, Any> {

    /**
     * Records which constructor filled the slots; toString uses it to tell kind 1 apart from the
     * others.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(secondary: Any?, primary: Serializable?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 1: secondary is the text and primary the parameter list, as read by getText,
     * getParameterValue and toString.
     */
    constructor(content: String, parameters: List<Bg.k>) {
        kind = 1
        this.secondary = content
        this.primary = parameters
    }

    /**
     * Kind 6: primary stays null until wrapMenuItem lazily creates its wrapper cache there.
     */
    constructor(context: Context) {
        kind = 6
        this.secondary = context
    }

    /**
     * Kind 4 gets two SparseIntArrays, and clearIndices clears the secondary one; any other kind
     * gets the two-slot array that setPair reuses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                secondary = SparseIntArray()
                primary = SparseIntArray()
            }
            else -> primary = IntArray(2)
        }
    }

    /**
     * Kind 5: the delegate supplies the registering object, and secondary later holds the
     * receiver.
     */
    constructor(delegate: j.B_2) {
        kind = 5
        this.primary = delegate
    }

    abstract fun getCellSizes(digits: Int): IntArray?

    abstract fun getOffsets(columnCount: Int): IntArray?

    abstract fun getSpanForItem(frameHeaderBegin: Int): Int

    abstract fun getSpanCount(): Int

    abstract fun onReset()

    /**
     * Only x1.a_2 items are wrapped, and each wrapper is cached under its original item, so
     * repeated calls return the same wrapper; other items come back unchanged.
     */
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        if (menuItem is x1.a_2) {
            if (primary as x.v_2<x1.a_2, MenuItem>? == null) {
                primary = x.v_2<x1.a_2, MenuItem>()
            }
            val wrappers = primary as x.v_2<x1.a_2, MenuItem>
            var wrapper = wrappers.get(menuItem)
            if (wrapper == null) {
                wrapper = p.r_2(secondary as Context, menuItem)
                wrappers.put(menuItem, wrapper)
            }
            return wrapper
        }
        return menuItem
    }

    abstract suspend fun buildContent(
        context: Context, config: EditingStatus, configDataStore: CustoTemplate,
        deviceInfo: ApiKustomContent, missingFontCallback: (Any?, Any?) -> Any?,
    ): Any?

    override fun J(factory: z7.w_2): z7.q_2<Uri, Any> {
        // Requires primary to be the target data Class and secondary a Context; the factory's File
        // and Uri loaders for that class are combined into one loader.
        val dataClass = primary as Class<Any>
        val fileLoader = factory.c(File::class.java, dataClass)
        val uriLoader = factory.c(Uri::class.java, dataClass)
        val context = secondary as Context
        return A7.g_2(context, fileLoader, uriLoader, dataClass)
    }

    /**
     * Rejects negative or equal values with null and leaves the array untouched. Otherwise it
     * overwrites the same shared array and returns it, so an earlier result changes on later
     * calls: setPair(2, 5) gives [2, 5], and setPair(3, 3) gives null.
     */
    fun setPair(index: Int, value: Int): IntArray? {
        if (index < 0 || value < 0 || index == value) {
            return null
        }

        val pair = primary as IntArray
        pair[0] = index
        pair[1] = value
        return pair
    }

    abstract fun createIntentFilter(): IntentFilter

    fun registerReceiver() {
        // Unregistering first keeps a repeated call from registering the same receiver twice.
        this.unregisterReceiver()
        val intentFilter = createIntentFilter()
        // With an empty filter nothing is registered, and because of the unregister above no
        // earlier registration remains.
        if (intentFilter.countActions() == 0) {
            return
        }
        if (secondary as I5.n_2? == null) {
            secondary = I5.n_2(this, 4)
        }
        (primary as j.B_2).k_3.registerReceiver(
            secondary as I5.n_2, intentFilter
        )
    }

    /**
     * Packs the spans of items before columnCount into rows of maxWidth and returns the used width
     * of the last row, which is where item columnCount would start. Returns 0 if that item does
     * not fit there. With maxWidth 4 and spans 1, 2, 2: width goes 1, 3, then 5 > 4 restarts at 2,
     * so a span-1 item returns 2 and a span-3 item returns 0.
     */
    fun remainingSpace(columnCount: Int, maxWidth: Int): Int {
        val frameHeaderBegin = this.getSpanForItem(columnCount)
        // An item as wide as the row always starts at 0.
        if (frameHeaderBegin == maxWidth) {
            return 0
        }
        var width = 0
        for (row in 0 until columnCount) {
            val elementSpan = this.getSpanForItem(row)
            width += elementSpan
            if (width == maxWidth) {
                width = 0
                continue
            }

            if (width > maxWidth) {
                width = elementSpan
            }
        }
        return if (width + frameHeaderBegin > maxWidth) 0 else width
    }

    /**
     * Uses the same packing as remainingSpace, but counts the rows filled before the item at
     * index, adding one when that item overflows the current row. With maxWidth 4 and spans 2, 3,
     * 2 at index 2: width 2, then 5 > 4 gives row 1 with width 3, then 3 + 2 > 4 returns 2.
     */
    fun countRows(index: Int, maxWidth: Int): Int {
        val frameHeaderBegin = this.getSpanForItem(index)
        var width = 0
        var row = 0
        for (col in 0 until index) {
            val elementSpan = this.getSpanForItem(col)
            width += elementSpan
            if (width == maxWidth) {
                row++
                width = 0
                continue
            }

            if (width > maxWidth) {
                row++
                width = elementSpan
            }
        }
        return if (width + frameHeaderBegin > maxWidth) row + 1 else row
    }

    fun clearIndices() {
        (this.secondary as SparseIntArray).clear()
    }

    /**
     * Raises UninitializedPropertyAccessException when no text was ever set, in the manner of an
     * unset lateinit property.
     */
    fun getText(): String {
        return secondary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /**
     * Names match case-insensitively and the first match wins; returns null for an empty list or
     * no match.
     */
    fun getParameterValue(name: String): String? {
        val parameters = primary as List<Bg.k>
        if (parameters.lastIndex < 0) {
            return null
        }
        for (parameter in parameters) {
            if (parameter.a.equals(name, ignoreCase = true)) {
                return parameter.b
            }
        }
        return null
    }

    fun unregisterReceiver() {
        val receiver = secondary as I5.n_2?
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            try {
                (primary as j.B_2).k_3.unregisterReceiver(receiver)
            } catch (exception: IllegalArgumentException) {
                // the receiver was not registered
            }
            // Clearing the slot makes the next registerReceiver create a fresh receiver.
            secondary = null
        }
    }

    /**
     * For kind 1, renders the text followed by "; name=value" for each parameter; other kinds use
     * the default representation.
     */
    override fun toString(): String {
        if (kind != 1) {
            return super.toString()
        }
        val parameters: List<Bg.k> = primary as List<Bg.k>
        val text = this.secondary as String
        if (parameters.isEmpty()) {
            return text
        }
        val length = text.length
        var extraSpace = 0
        for (parameter in parameters) {
            // Sizes the builder for the name, the value and the three characters of "; " and "=";
            // when quoting adds more, the builder grows.
            extraSpace += parameter.b.length + parameter.a.length + 3
        }
        val result = StringBuilder(length + extraSpace).append(text)
        val index = parameters.lastIndex
        if (index >= 0) {
            var i = 0
            while (true) {
                val parameter = parameters[i]
                result.append("; ").append(parameter.a).append('=')
                val value = parameter.b
                // Set of characters whose presence in a value forces quoting.
                val set = Bg.l_2.a
                // empty values, and values with separators that are not already properly quoted, get quoted
                var shouldQuote = value.isEmpty()
                if (!shouldQuote) {
                    var isQuoted = false
                    // A value counts as already quoted if it starts and ends with a quote and
                    // every inner quote has an odd number of backslashes before it. For example,
                    // "a\"b" stays as it is, while "a"b" is quoted again.
                    if (value.length >= 2 && value[0] == '"' && value.last() == '"') {
                        isQuoted = true
                        var index0 = 1
                        do {
                            val indexOf = value.indexOf('"', index0)
                            // The closing quote is last, so the search always finds a quote and
                            // stops there.
                            if (indexOf == value.lastIndex) break
                            var count = 0
                            var index2 = indexOf - 1
                            while (value[index2] == '\\') {
                                count++
                                index2--
                            }
                            if (count % 2 == 0) {
                                isQuoted = false
                                break
                            }
                            index0 = indexOf + 1
                        } while (index0 < value.length)
                    }
                    // A non-empty value is quoted only when it is not already quoted and contains
                    // a set character; otherwise it is appended as it is.
                    shouldQuote = !isQuoted && value.any { c -> set.contains(c) }
                    if (shouldQuote) {
                    } else {
                        result.append(value)
                    }
                }
                if (shouldQuote) {
                    // Escapes tab, newline, carriage return, quote and backslash inside added
                    // quotes, so a"b becomes "a\"b".
                    val queChaine2 = buildString {
                        append('"')
                        for (char in value) {
                            when (char) {
                                '\t' -> append("\\t")
                                '\n' -> append("\\n")
                                '\r' -> append("\\r")
                                '"' -> append("\\\"")
                                '\\' -> append("\\\\")
                                else -> append(char)
                            }
                        }
                        append('"')
                    }
                    result.append(queChaine2)
                }
                if (i == index) break
                i++
            }
        }
        return result.toString()
    }
}
