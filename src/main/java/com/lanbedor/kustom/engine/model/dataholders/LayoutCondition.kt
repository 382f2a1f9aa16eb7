/*
 * Evaluates one layout condition: a chosen variable (the title, or the layout identifiers of pages
 * or linked pages) is tested with an operator against an optional value, and missing data always
 * counts as satisfying it.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

data class LayoutCondition(
        val variable: Variable,
        val operator: Operator,
        val value: String?
) {
    @Keep
    enum class Variable {
        PAGE_DEFINITION_KEY, LINKED_PAGE_DEFINITION_KEY, TITLE
    }

    @Keep
    enum class Operator {
        EQUAL, PRESENT, BLANK
    }

    fun isContentAvailable(title: String?, pages: List<ContentPage>?, linkedPages: List<ContentPage>?) =
            when (variable) {
                Variable.PAGE_DEFINITION_KEY -> areAnyAvailable(pages)
                Variable.LINKED_PAGE_DEFINITION_KEY -> areAnyAvailable(linkedPages)
                Variable.TITLE -> isAvailable(title)
            }

    /**
     * A null list passes and an empty list fails, since any finds nothing; otherwise a single page
     * whose layout identifier passes is enough.
     */
    private fun areAnyAvailable(pages: List<ContentPage>?) =
            pages?.any { isAvailable(it.layout.identifier) } ?: true

    private fun isAvailable(tested: String?): Boolean {
        if (tested == null) {
            return true
        }
        return when (operator) {
            Operator.EQUAL -> tested == value
            Operator.PRESENT -> !tested.isNullOrBlank()
            Operator.BLANK -> tested.isNullOrBlank()
        }
    }
}
