/*
 * Draws an 80 dp square article thumbnail with a rounded border in the brand primary colour,
 * filled with the article photo clipped to the same corners. When the article is out of stock, a
 * scrim covers the photo and a one-line label sits on its bottom edge. Colours come from palettes
 * built from the Material colours, and the corner radius and padding come from ColorUtil.current.
 */
package app.cart.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources8.StringResources
import app.theme.ColorUtil
import app.theme.labelMediumBold
import app.theme.toAccentPalette
import app.theme.toBrandPalette
import app.theme.toLayerPalette
import app.theme.toOverlayPalette
import app.ui.compose.ActionRowRenderer
import com.lanbedor.feature.cart.model.UiArticle

@Composable
public fun renderArticle(article: UiArticle.Synchronized, modifier: Modifier = Modifier) {
    val tokens = MaterialTheme.colors
    val spacing = ColorUtil.current
    val layerColors = tokens.toLayerPalette()
    // The caller's modifier comes first, so the 80 dp size and the border are applied after
    // anything the caller set. The border uses the same corner radius as the clipped photo and
    // overlay, so all the corners line up.
    val bd = modifier
        .size(80.dp)
        .border(
            1.dp,
            tokens.toBrandPalette().primary.main(),
            RoundedCornerShape(spacing.cornerRadius),
        )
    Box(modifier = bd) {
        // The photo is clipped on its own because the border does not clip the children. Crop
        // scales the image to cover the square and cuts off what overflows.
        ActionRowRenderer.PhotoImage(
            photoUrl = article.imageUrl,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(spacing.cornerRadius)),
            null,
            contentScale = ContentScale.Crop,
        )
        // Box children stack in the order they are declared, so the scrim and the label are drawn
        // over the photo.
        if (article.isOutOfStock) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .clip(RoundedCornerShape(spacing.cornerRadius))
                    .background(color = layerColors.scrim()),
            )
            // Only the bottom corners are rounded, so the label band follows the lower outline of
            // the box. BottomCenter pins it to the bottom of the Box, and maxLines = 1 keeps it to
            // a single line.
            Text(
                text = stringResource(StringResources.cart_out_of_stock),
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(bottomEnd = spacing.cornerRadius, bottomStart = spacing.cornerRadius))
                    .background(color = tokens.toAccentPalette().secondary.muted())
                    .padding(vertical = spacing.small)
                    .align(Alignment.BottomCenter),
                color = tokens.toOverlayPalette().primary.contrast(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelMediumBold(),
            )
        }
    }
}
