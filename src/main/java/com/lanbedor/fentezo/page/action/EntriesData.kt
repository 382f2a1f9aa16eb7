/*
 * Groups a title, optional subtitle and ordered list of Entry rows.
 */
package com.lanbedor.fentezo.page.action

import androidx.annotation.Keep

@Keep
data class EntriesData(
    val title: String,
    val subtitle: String?,
    val entries: List<Entry>,
)
