/*
 * Describes a condition on content: a variable such as book title or locale, an operator, and an
 * optional value. Unlike its siblings it is not a data class, so equality is by reference.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ContentCondition(
    val variable: VariableType,
    val operator: OperatorType,
    val value: String?
) : Parcelable {

    enum class VariableType {
        FRONT_COVER_DEFINITION_KEY,
        BOOK_TITLE,
        BOOK_NUMBER,
        LOCALE
    }

    enum class OperatorType {
        EQUAL,
        PRESENT,
        BLANK
    }
}
