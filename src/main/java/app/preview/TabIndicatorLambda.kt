package app.preview

import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.colorsOf
import app.ui.LocalAppTheme

/**
 * Indicator of a tab row.
 *
 * @property tabIndex index of the selected tab
 * @property variant 0 for a fixed-size themed indicator, any other value for an indicator matching the tab content
 */
internal class TabIndicatorLambda(
    private val tabIndex: Int,
    private val variant: Int,
) {
    /**
     * Variant 0 draws a 40 by 4 dp bar in the theme's brand primary colour, not sized to content.
     * Other variants span the tab content with default height and colour.
     */
    val indicator: @Composable TabIndicatorScope.() -> Unit = {
        when (variant) {
            0 -> TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabIndex, matchContentSize = false),
                width = 40.dp,
                height = 4.dp,
                color = colorsOf(LocalAppTheme.current).brand.primary,
            )
            else -> TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabIndex, matchContentSize = true),
                width = Dp.Unspecified,
            )
        }
    }
}
