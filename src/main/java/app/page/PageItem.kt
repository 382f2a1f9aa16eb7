package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan

/** An entry of the editor's page list: a page, a cover, an envelope, or a block between them. */
interface PageItem {
    /** Names the kind of entry; entries of one kind share the list's content type. */
    fun getTypeName(): String = javaClass.simpleName

    /** How many grid columns the entry spans when a line holds [index] columns: the whole line. */
    fun getItemId(index: Int): GridItemSpan = GridItemSpan(index)

    /** Identifies the entry across list updates. */
    val key: String

    fun contentType(): Any = getTypeName()

    /** The page's own name, when it has one. */
    val pageName: String?
        get() = null

    /** The string that numbers the page ("Page %d"); only pages have one. */
    val pageIndexFormatRes: Int
        get() = throw UnsupportedOperationException("${getTypeName()} is not a page")
}
