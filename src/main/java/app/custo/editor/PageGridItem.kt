/*
 * Renders the grid header by passing its four values to PageListItemContent, inset by the theme's
 * standard padding.
 */
package app.custo.editor

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
internal fun PageGridItem(count: Int, title: String, selectedIndex: Int, columns: Int) {
    PageListItemContent(
        count = count,
        title = title,
        selectedIndex = selectedIndex,
        columns = columns,
        modifier = Modifier.padding(AppTheme.dimens.padding)
    )
}
