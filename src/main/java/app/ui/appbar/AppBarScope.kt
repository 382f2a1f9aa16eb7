package app.ui.appbar

import androidx.compose.foundation.layout.RowScope

/** The scope of a top bar's actions: the row at the bar's end. */
typealias AppBarScope = RowScope
