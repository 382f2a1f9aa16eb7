package app.page

// Property order drives toString and hashCode; the public constructor takes the page index first.
data class EditionMenuData private constructor(val tools: List<*>, val pageIndex: Int) {
    /**
     * The public entry requires an ArrayList; only the private constructor accepts any List.
     */
    constructor(pageIndex: Int, tools: ArrayList<*>) : this(tools, pageIndex)
}
