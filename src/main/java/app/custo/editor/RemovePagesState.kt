/*
 * Immutable inputs of the remove-pages screen, defaulting to an empty list, zero counts, increment
 * and span of one, and the dialog hidden.
 */
package app.custo.editor

data class RemovePagesState(
    val items: List<Any> = emptyList(),
    val selectionCount: Int = 0,
    val increment: Int = 1,
    val spanCount: Int = 1,
    val pluralName: String = "",
    val minPages: Int = 0,
    val additionalPages: Int = 0,
    val showDialog: Boolean = false
)
