/*
 * Lists the product kinds a project can be. Each kind can report whether it is a book or a
 * calendar, and how many pages it uses per month.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
enum class ContentType {
    PRINT,
    MURAL,
    BOOK_DOUBLE_PAGE,
    BOOK_LAYFLAT,
    BOOK_HORIZONTAL_SPIRAL,
    CALENDAR_MONOPAGE,
    CALENDAR_VERTICAL;

    val isBook get() = listOf(
        BOOK_DOUBLE_PAGE, BOOK_HORIZONTAL_SPIRAL, BOOK_LAYFLAT
    ).contains(this)

    val isCalendar get() = listOf(
        CALENDAR_MONOPAGE, CALENDAR_VERTICAL
    ).contains((this))

    /**
     * Every type that is not a calendar yields 0.
     */
    val pagesByMonth get() = when(this) {
        CALENDAR_MONOPAGE -> 1
        CALENDAR_VERTICAL -> 2
        else -> 0
    }
}
