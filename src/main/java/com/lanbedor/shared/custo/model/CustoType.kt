/*
 * Enumerates product kinds and derives whether each is a book or calendar and its pages per month.
 */
package com.lanbedor.shared.custo.model

enum class CustoType {
    PRINT,
    MURAL,
    BOOK_DOUBLE_PAGE,
    BOOK_LAYFLAT,
    BOOK_HORIZONTAL_SPIRAL,
    CALENDAR_MONOPAGE,
    CALENDAR_VERTICAL,
    ;

    /**
     * Zero for non-calendar kinds, so it only counts for calendars.
     */
    val pagesByMonth: Int
        get() = when (this) {
            CALENDAR_VERTICAL -> 2
            CALENDAR_MONOPAGE -> 1
            else -> 0
        }

    val isBook: Boolean
        get() = listOf(BOOK_DOUBLE_PAGE, BOOK_LAYFLAT, BOOK_HORIZONTAL_SPIRAL).contains(this)

    val isCalendar: Boolean
        get() = listOf(CALENDAR_VERTICAL, CALENDAR_MONOPAGE).contains(this)
}
