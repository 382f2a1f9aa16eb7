/*
 * Tests an optional title against a condition: EQUAL needs an exact match, so null matches null,
 * PRESENT needs non-blank text, and BLANK accepts null or blank text.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

data class ElementCondition(val operator: Operator, val value: String?) {
    @Keep
    enum class Operator {
        EQUAL, PRESENT, BLANK
    }

    fun isAvailableWithTitle(title: String?): Boolean {
        return when (operator) {
            Operator.EQUAL -> title == value
            Operator.PRESENT -> title != null && !title.isBlank()
            Operator.BLANK -> title.isNullOrBlank()
        }
    }
}
