/*
 * Draws the cart entry for an article whose upload failed but can be retried. It shows a header
 * row with an alert icon, the title, a one-line failure message and a second line in the primary
 * color. Three full-width actions are stacked below it. The function holds no state: each action
 * invokes the matching callback from the caller, and all spacing comes from the theme's current
 * dimensions.
 */
package app.lanbedor.upload

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeProvider
import app.theme.alertPalette
import app.theme.contentPalette
import app.ui.action.FlatButton
import app.ui.button.LabeledButton
import app.ui.defaultButtonStyle
import app.ui.icon.StatusIcon
import app.ui.model.ButtonEmphasis
import app.ui.title.PageTitle
import com.lanbedor.feature.cart.model.UiArticle

/**
 * Reads only article.failedMediasCount and article.title, and forwards the three lambdas unchanged
 * to the buttons, so a new RetryableError value simply redraws the message and header.
 */
@Composable
fun renderRetryableArticle(
    article: UiArticle.RetryableError,
    onEditClicked: () -> Unit,
    onMoveToDraftClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A count of exactly 1 picks the singular resource. Any other value, including 0, takes the
    // plural resource with the count passed as a string, so 3 failed medias formats that resource
    // with "3".
    val placeholderError =
        if (article.failedMediasCount == 1) {
            stringResource(R.string.upload_failed_to_upload_photo)
        } else {
            stringResource(
                R.string.upload_failed_to_upload_photos,
                article.failedMediasCount.toString(),
            )
        }

    // The caller's modifier comes first in the chain, and medium horizontal and bottom padding are
    // added after it, so any padding the caller supplies stacks outside these.
    Column(
        modifier
            .padding(horizontal = ThemeProvider.currentDimensions().medium)
            .padding(bottom = ThemeProvider.currentDimensions().medium)
    ) {
        Row(
            modifier = Modifier
                .padding(top = ThemeProvider.currentDimensions().large)
        ) {
            // The alert-wifi drawable is tinted with the alert palette's vivid accent, and the
            // content palette's dark base is passed as the second color.
            StatusIcon(
                R.drawable.ic_alert_wifi,
                MaterialTheme.colors.alertPalette.accent.vivid,
                MaterialTheme.colors.contentPalette.base.dark
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = ThemeProvider.currentDimensions().medium)
            ) {
                PageTitle(article.title)
                // The message is kept to a single line with an ellipsis, so a long plural message
                // is cut off instead of pushing the line below it down.
                Text(
                    text = placeholderError,
                    style = MaterialTheme.typography.overline,
                    color = MaterialTheme.colors.error,
                    modifier = Modifier.padding(top = ThemeProvider.currentDimensions().medium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(R.string.upload_bottom_sheet_retry),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(top = ThemeProvider.currentDimensions().small),
                )
            }
        }

        // Large top padding makes the widest gap above the button group, while the next button
        // uses medium.
        LabeledButton(
            text = stringResource(R.string.upload_fix_my_design),
            onClick = onEditClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().large),
            style = defaultButtonStyle(),
            emphasis = ButtonEmphasis.Primary,
            icon = painterResource(R.drawable.ic_pencil_16)
        )

        // Same style as the fix button, differing only in its emphasis and icon.
        LabeledButton(
            text = stringResource(R.string.upload_move_to_drafts),
            onClick = onMoveToDraftClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().medium),
            style = defaultButtonStyle(),
            emphasis = ButtonEmphasis.Secondary,
            icon = painterResource(R.drawable.ic_heart_16)
        )

        // Delete comes last as a flat button in the error color, with less top spacing
        // than the buttons above it.
        FlatButton(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().small),
            color = MaterialTheme.colors.error,
            icon = painterResource(R.drawable.ic_trash_16)
        )
    }
}
