/*
 * Decides whether book content meets a condition: isContentAvailable picks the tested value by
 * variable, and isAvailable applies the operator. A null tested value or null page list counts as
 * met, while a null variable, or a null operator on a non-null value, throws
 * IllegalArgumentException from requireNotNull.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.base.model.ContentLocale

internal class ContentCondition constructor(
        val type: Type,
        val variable: Variable?,
        val operator: Operator?,
        val value: String?,
        val optionDefinitionKey: String?
) {

    @Keep
    enum class Type { CONTENT, OPTION }

    @Keep
    enum class Variable { FRONT_COVER_DEFINITION_KEY, PAGE_DEFINITION_KEY, LINKED_PAGE_DEFINITION_KEY, TITLE, BOOK_NUMBER, LOCALE }

    @Keep
    enum class Operator { EQUAL, PRESENT, BLANK }

    /**
     * An empty list gives false, since no page layout identifier can satisfy the operator.
     */
    private fun areAnyAvailable(pages: List<ContentPage>?) =
            pages == null || pages.any { isAvailable(it.layout.identifier) }

    private fun isAvailable(tested: String?): Boolean = when (tested) {
        null -> true
        else -> when (requireNotNull(operator)) {
            // Example: value "A" and tested "A" gives true; a null value never equals a non-null
            // tested string.
            Operator.EQUAL -> tested == value
            Operator.PRESENT -> !tested.isNullOrBlank()
            Operator.BLANK -> tested.isNullOrBlank()
        }
    }

    fun isContentAvailable(locale: ContentLocale, frontCoverId: String?, title: String?, bookNumber: String?, pages: List<ContentPage>?, linkedPages: List<ContentPage>?): Boolean = when (requireNotNull(variable)) {
        Variable.FRONT_COVER_DEFINITION_KEY -> isAvailable(frontCoverId)
        Variable.PAGE_DEFINITION_KEY -> areAnyAvailable(pages)
        Variable.LINKED_PAGE_DEFINITION_KEY -> areAnyAvailable(linkedPages)
        Variable.TITLE -> isAvailable(title)
        Variable.BOOK_NUMBER -> isAvailable(bookNumber)
        Variable.LOCALE -> isAvailable(locale.backendValue)
    }


}
