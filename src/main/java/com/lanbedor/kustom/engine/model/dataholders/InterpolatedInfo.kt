/*
 * Carries a title, optional title font, optional starting month and a price string.
 */
package com.lanbedor.kustom.engine.model.dataholders

import java.time.YearMonth

class InterpolatedInfo(
    val title: String,
    val titleFont: TextFont?,
    val startingYearMonth: YearMonth?,
    val price: String
)
