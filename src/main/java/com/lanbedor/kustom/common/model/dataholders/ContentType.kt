/*
 * Kinds of product content, which isBook and isCalendar sort into book and calendar families.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
enum class ContentType {
    PRINT,
    MURAL,
    BOOK_DOUBLE_PAGE,
    BOOK_LAYFLAT,
    CALENDAR_MONOPAGE,
    CALENDAR_VERTICAL,
    CALENDAR_HORIZONTAL;

    /**
     * Each call builds a new list to check against; PRINT and MURAL are neither books nor
     * calendars.
     */
    fun isBook(): Boolean =
        listOf(BOOK_DOUBLE_PAGE, BOOK_LAYFLAT).contains(this)

    fun isCalendar(): Boolean =
        listOf(CALENDAR_VERTICAL, CALENDAR_HORIZONTAL, CALENDAR_MONOPAGE).contains(this)
}
