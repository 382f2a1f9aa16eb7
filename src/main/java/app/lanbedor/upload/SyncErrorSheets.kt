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
import app.theme.neutralColors
import app.theme.statusColors
import app.theme.subtleColors
import app.display.LoooopWidget
import app.design.ButtonHierarchy
import app.buttons.buttonStyle
import app.ui.pages.PageItem
import app.ui.cart.TipItem
import app.ui.compose.DriverSelector

/**
 * Sheet for an article whose synchronization failed. The three callbacks map in order to the
 * actions below: edit, move to drafts, delete. Nothing here reads article beyond its title.
 */
@Composable
fun SyncErrorSheet(
    article: UiArticle.SynchronizationError,
    onEditClicked: () -> Unit,
    onMoveToDraftClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size and placement apply before the sheet adds its
    // own side and bottom padding.
    Column(
        modifier = modifier
            .padding(horizontal = ThemeProvider.currentDimensions().medium)
            .padding(bottom = ThemeProvider.currentDimensions().medium)
    ) {
        // Only the header row gets top padding. The gap under the last action comes from the outer
        // bottom padding.
        Row(
            modifier = Modifier
                .padding(top = ThemeProvider.currentDimensions().large)
        ) {
            DriverSelector(
                resourceId = R.drawable.ic_alert_error_upload,
                tintColor = MaterialTheme.colorScheme.statusColors.icon.error,
                contentColor = MaterialTheme.colorScheme.neutralColors.content.primary
            )

            Column(
                modifier = Modifier.padding(
                    horizontal = ThemeProvider.currentDimensions().medium
                )
            ) {
                PageItem(text = article.title)
                // The heading is capped at one line and ellipsized. The description below has no
                // line limit and wraps instead.
                Text(
                    text = stringResource(R.string.sync_error_bottom_sheet_title),
                    modifier = Modifier.padding(
                        top = ThemeProvider.currentDimensions().medium
                    ),
                    color = MaterialTheme.colorScheme.neutralColors.content.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Text(
                    text = stringResource(R.string.sync_error_bottom_sheet_description),
                    modifier = Modifier.padding(
                        top = ThemeProvider.currentDimensions().small
                    ),
                    color = MaterialTheme.colorScheme.subtleColors.content.secondary,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // The large top gap separates the actions from the header. Gaps then shrink from medium to
        // small for the following items.
        LoooopWidget(
            text = stringResource(R.string.upload_fix_my_design),
            onTap = onEditClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().large),
            style = buttonStyle(),
            hierarchy = ButtonHierarchy.Primary,
            icon = painterResource(R.drawable.ic_pencil_16)
        )

        LoooopWidget(
            text = stringResource(R.string.upload_move_to_drafts),
            onTap = onMoveToDraftClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().medium),
            style = buttonStyle(),
            hierarchy = ButtonHierarchy.Secondary,
            icon = painterResource(R.drawable.ic_heart_16)
        )

        // Delete is drawn with TipItem rather than LoooopWidget, so it is styled apart from the
        // two buttons. Its label reuses a cart string resource.
        TipItem(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.currentDimensions().small),
            color = MaterialTheme.colorScheme.neutralColors.content.primary,
            icon = painterResource(R.drawable.ic_trash_16),
        )
    }
}
