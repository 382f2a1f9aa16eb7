/*
 * Draws a sheet for an article whose synchronization failed: a header row with an error status
 * icon, the article title and a fixed heading and description, then three full-width actions
 * stacked below. The sheet holds no state of its own, and each action only calls the matching
 * callback handed in by the caller, so the caller decides what editing, moving to drafts or
 * deleting actually does. All spacing comes from the current ThemeProvider dimensions.
 */
package app.lanbedor.upload

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.lanbedor.feature.cart.model.UiArticle
import app.resources.R
import app.theme.ThemeProvider
import app.ui.action.FlatButton
import app.ui.button.LabeledButton
import app.ui.defaultButtonStyle
import app.ui.icon.StatusIcon
import app.ui.model.ButtonEmphasis
import app.ui.title.PageTitle

/**
 * Only the SynchronizationError variant of UiArticle is accepted, so callers must already have
 * narrowed the article type; the modifier applies to the outer column only.
 */
@Composable
fun SyncErrorSheet(
    article: UiArticle.SynchronizationError,
    onEditClicked: () -> Unit,
    onMoveToDraftClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal and bottom padding are medium, while the top gap comes from the header row's own
    // large top padding rather than from this column.
    Column(
        modifier = modifier
            .padding(horizontal = ThemeProvider.currentDimensions().medium)
            .padding(bottom = ThemeProvider.currentDimensions().medium)
    ) {
        Row(
            modifier = Modifier
                .padding(top = ThemeProvider.currentDimensions().large)
        ) {
            StatusIcon(
                R.drawable.ic_alert_error_upload,
                MaterialTheme.colorScheme.error,
                MaterialTheme.colorScheme.onSurface
            )

            // Medium horizontal padding spaces the text away from the icon on the left and from
            // the row's edge on the right.
            Column(
                modifier = Modifier.padding(
                    horizontal = ThemeProvider.currentDimensions().medium
                )
            ) {
                PageTitle(article.title)
                // The heading is cut to one line with an ellipsis, while the description below has
                // no line limit and can wrap.
                Text(
                    text = stringResource(R.string.sync_error_bottom_sheet_title),
                    modifier = Modifier.padding(
                        top = ThemeProvider.currentDimensions().medium
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Text(
                    text = stringResource(R.string.sync_error_bottom_sheet_description),
                    modifier = Modifier.padding(
                        top = ThemeProvider.currentDimensions().small
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // The gaps above the three buttons step down from large to medium to small, so this
        // primary edit action sits furthest from the header text.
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

        // Moving to drafts uses secondary emphasis, set against the primary emphasis of the edit
        // button above it.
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

        // Delete is drawn with FlatButton rather than LabeledButton, so it is styled apart from the
        // two buttons. Its label reuses a cart string resource.
        FlatButton(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().small),
            color = MaterialTheme.colorScheme.onSurface,
            icon = painterResource(R.drawable.ic_trash_16),
        )
    }
}
