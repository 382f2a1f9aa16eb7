/*
 * Draws the cart row for an article whose upload failed fatally. The row is a full-width clickable
 * column holding a padded row with an alert icon, the title, a count of failed media and a fix-it
 * action, followed by a divider. A tap anywhere on the column reaches onArticleLayoutClicked
 * through a remembered ArticleClickAdapter. onFixItClicked is passed separately to c_2.FixItRow,
 * so the fix-it action has its own callback. Apart from that remembered adapter, the code keeps no
 * state.
 */
package app.cart.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources8.Drawables
import app.resources8.StringResources
import app.theme.ColorTokens
import app.theme.ThemeProvider
import com.bumptech.glide.c_2
import com.lanbedor.feature.cart.model.UiArticle

object FatalErrorContent {

    @Composable
    fun renderFatalError(
        article: UiArticle.FatalError,
        onArticleLayoutClicked: () -> Unit,
        onFixItClicked: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val fatalMediasCount = article.fatalMediasCount

        // A count of exactly 1 uses the singular title, which takes no argument. Any other count,
        // including 0, formats the plural title with the number, so a count of 3 passes 3 into
        // upload_fatal_error_title_plural.
        val fatalMediasError =
            if (fatalMediasCount == 1) stringResource(StringResources.upload_fatal_error_title)
            else stringResource(StringResources.upload_fatal_error_title_plural, fatalMediasCount)

        // The adapter is keyed on the callback instance. Recompositions that pass the same lambda
        // reuse the same adapter, and a new lambda instance creates a new one.
        val onArticleClick = remember(onArticleLayoutClicked) { ArticleClickAdapter(onArticleLayoutClicked) }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onArticleClick)
        ) {
            // With IntrinsicSize.Min, the row is as tall as the largest minimum intrinsic height
            // among its children, so the icon and the text column share that bounded height.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = ThemeProvider.currentDimensions().spacingHorizontal,
                        vertical = ThemeProvider.currentDimensions().spacingVertical,
                    )
                    .height(IntrinsicSize.Min),
            ) {
                StatusIcon(
                    Drawables.ic_alert_error_upload,
                    ColorTokens.toAlertPalette(MaterialTheme.colorScheme).strong.emphasis(),
                    ColorTokens.toAccentPalette(MaterialTheme.colorScheme).main.subtle(),
                )
                // weight(1f) gives the text column all the width the icon leaves, and the start
                // padding separates the text from the icon.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = ThemeProvider.currentDimensions().spacingHorizontal)
                ) {
                    // Long titles stop after two lines and end with an ellipsis.
                    Text(
                        text = article.title,
                        style = MaterialTheme.typography.titleLarge,
                        color = ColorTokens.toAccentPalette(MaterialTheme.colorScheme).main.content(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // The failed-media message is held to one line and sits a small gap below the
                    // title.
                    Text(
                        text = fatalMediasError,
                        modifier = Modifier.padding(top = ThemeProvider.currentDimensions().spacingSmall),
                        color = ColorTokens.toAccentPalette(MaterialTheme.colorScheme).main.subtle(),
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    c_2.FixItRow(onFixItClicked)
                }
            }
            // The divider sits below the padded row and spans the full width of the clickable
            // column.
            Divider(color = ColorTokens.toDividerPalette(MaterialTheme.colorScheme).main.content())
        }
    }
}
