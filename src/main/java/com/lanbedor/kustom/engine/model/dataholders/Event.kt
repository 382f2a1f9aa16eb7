/*
 * Holds an event's text for one day of a year and month.
 */
package com.lanbedor.kustom.engine.model.dataholders

import java.time.YearMonth

class Event(
    val yearMonth: YearMonth,
    val day: Int,
    val text: String
)
