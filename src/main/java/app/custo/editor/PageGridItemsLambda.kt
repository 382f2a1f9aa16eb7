/*
 * Shared grid lambdas: one error handler that drops every request and error, and a one-cell span.
 */
package app.custo.editor

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.page.PageRequest

internal val IgnorePageError: (PageRequest, Throwable) -> Unit = { _, _ -> }

internal val SingleCellSpan: LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(1) }
