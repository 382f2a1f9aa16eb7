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
import app.theme.ColorTokens
import app.theme.ThemeProvider
import app.ui.compose.UiUtils
import app.ui.compose2.EditorColorSet
import app.ui.compose4.showTextButton
import app.ui.icon.ColoredIcon
import app.ui.pages.PageComposables
import app.ui.title.Title
import com.lanbedor.feature.cart.model.UiArticle

/**
 * Card for an article whose upload failed for some medias. It offers fixing, moving to drafts or
 * deleting, and each button only forwards to its lambda.
 */
@Composable
fun renderRetryableArticle(
    article: UiArticle.RetryableError,
    onEditClicked: () -> Unit,
    onMoveToDraftClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Exactly one failure picks the singular string; any other count, zero included, uses the
    // plural one. The count is passed as a String, so that resource's placeholder must accept a
    // string argument.
    val placeholderError =
        if (article.failedMediasCount == 1) {
            stringResource(R.string.upload_failed_to_upload_photo)
        } else {
            stringResource(
                R.string.upload_failed_to_upload_photos,
                article.failedMediasCount.toString(),
            )
        }

    Column(
        modifier
            .padding(horizontal = ThemeProvider.Dimensions.baseSpacer)
            .padding(bottom = ThemeProvider.Dimensions.baseSpacer)
    ) {
        Row(
            modifier = Modifier
                .padding(top = ThemeProvider.Dimensions.largeSpacer)
        ) {
            ColoredIcon(
                R.drawable.ic_alert_wifi,
                tint = ColorTokens.tertiary(MaterialTheme.colors).variant.onBackgroundError,
                backgroundColor = ColorTokens.neutral(MaterialTheme.colors).background
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = ThemeProvider.Dimensions.baseSpacer)
            ) {
                Title(text = article.title)
                // Kept to a single line with ellipsis, so a long localized error cannot wrap and
                // push the retry hint down.
                Text(
                    text = placeholderError,
                    style = MaterialTheme.typography.overline,
                    color = ColorTokens.errorText,
                    modifier = Modifier.padding(top = ThemeProvider.Dimensions.baseSpacer),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(R.string.upload_bottom_sheet_retry),
                    style = MaterialTheme.typography.body2,
                    color = ColorTokens.accent(MaterialTheme.colors).colors.colorAccent,
                    modifier = Modifier.padding(top = ThemeProvider.Dimensions.extraSmallSpacer),
                )
            }
        }

        // The fix action reuses onEditClicked; there is no separate fix callback.
        showTextButton(
            text = stringResource(R.string.upload_fix_my_design),
            onClick = onEditClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.Dimensions.largeSpacer),
            buttonStyle = PageComposables.buttonStyleLarge,
            style = EditorColorSet.TRIMMING,
            icon = painterResource(R.drawable.ic_pencil_16)
        )

        // Same large style as the fix button, differing only in its color set and icon.
        showTextButton(
            text = stringResource(R.string.upload_move_to_drafts),
            onClick = onMoveToDraftClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.Dimensions.baseSpacer),
            buttonStyle = PageComposables.buttonStyleLarge,
            style = EditorColorSet.PASSTHROUGH,
            icon = painterResource(R.drawable.ic_heart_16)
        )

        // Delete comes last as a plain labeled button in the error color, with less top spacing
        // than the buttons above it.
        UiUtils.LabeledButton(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeProvider.Dimensions.extraSmallSpacer),
            textColor = ColorTokens.themeSecondary(MaterialTheme.colors).colors.colorError,
            leadingIcon = painterResource(R.drawable.ic_trash_16)
        )
    }
}
