/*
 * Describes one rule on content: a required type plus a nullable variable, operator, compared
 * value and option definition key, with nothing checking that these fields fit together.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

class ContentCondition(
    val type: Type,
    val variable: Variable?,
    val operator: Operator?,
    val value: String?,
    val optionDefinitionKey: String?
) {
    @Keep
    enum class Type {
        CONTENT,
        OPTION
    }

    @Keep
    enum class Variable {
        FRONT_COVER_DEFINITION_KEY,
        PAGE_DEFINITION_KEY,
        TITLE,
        BOOK_NUMBER,
        LOCALE
    }

    @Keep
    enum class Operator {
        EQUAL,
        PRESENT,
        BLANK
    }
}
