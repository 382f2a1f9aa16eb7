/*
 * Lists each upsell name of an article as a row: a drawn marker, then the name, all under a small
 * top padding. The marker is a thin vertical line with a centred dot inside a fixed-width box. The
 * marker colour comes from the accent palette and the text colour from the text palette, and both
 * switch to muted variants when the article is out of stock. If upsellsNames is empty, only the
 * empty padded Column is emitted.
 */
package app.cart.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorUtil
import app.theme.toAccentPalette
import app.theme.toTextPalette
import com.lanbedor.feature.cart.model.UiArticle

@Composable
public fun renderUpsells(article: UiArticle.Synchronized, modifier: Modifier = Modifier) {
    val spacing = ColorUtil.current
    val tokens = MaterialTheme.colors
    Column(modifier = modifier.padding(top = spacing.small)) {
        for (upsell in article.upsellsNames) {
            // The stock flag belongs to the article, not to the upsell, so every row gets the same
            // colours.
            val isOutOfStock = article.isOutOfStock
            val textColor = when {
                isOutOfStock -> tokens.toAccentPalette().disabled.main()
                else -> tokens.toAccentPalette().primary.strong()
            }
            Row {
                // Маркер: вертикальная линия и точка по центру
                Box(modifier = Modifier.width(spacing.medium)) {
                    // A 2×18 dp line, then an 8 dp dot. The dot is declared second, so it is drawn
                    // over the line, and both are centred in a box spacing.medium wide.
                    Box(
                        modifier = Modifier.width(2.dp)
                            .height(18.dp)
                            .background(color = textColor)
                            .align(Alignment.Center),
                    )
                    Box(
                        modifier = Modifier.size(8.dp)
                            .clip(CircleShape)
                            .background(color = textColor)
                            .align(Alignment.Center),
                    )
                }
                // The text colour is chosen separately from the marker colour: secondary text when
                // out of stock, otherwise primary.
                val textColor2 = if (isOutOfStock) {
                    tokens.toTextPalette().secondary.main()
                } else {
                    tokens.toTextPalette().primary.main()
                }
                // The start padding adds a further spacing.medium gap after the marker box, which
                // is itself spacing.medium wide.
                Text(
                    text = upsell,
                    modifier = Modifier.padding(start = spacing.medium),
                    color = textColor2,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}
