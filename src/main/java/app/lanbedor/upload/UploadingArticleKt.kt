/*
 * Draws the cart entry for an article that is still uploading. It shows a progress ring, the
 * title, a percentage line and a status line, followed by a full-width edit button and a flat
 * delete button. It keeps no state of its own: the percentage is read from article.uploadProgress
 * on each recomposition, and both actions go straight to the caller's callbacks.
 */
package app.lanbedor.upload

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeProvider
import app.theme.mutedPalette
import app.ui.action.FlatButton
import app.ui.button.LabeledButton
import app.ui.defaultButtonStyle
import app.ui.model.ButtonEmphasis
import app.ui.title.PageTitle
import com.lanbedor.feature.cart.model.UiArticle

/**
 * Takes only edit and delete callbacks, so unlike the retryable entry there is no move-to-drafts
 * action here.
 */
@Composable
fun renderUploadingArticle(
    article: UiArticle.Uploading,
    onEditClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then medium horizontal and bottom padding from the theme
    // dimensions are added.
    Column(modifier.padding(horizontal = ThemeProvider.currentDimensions().medium).padding(bottom = ThemeProvider.currentDimensions().medium)) {
        // uploadProgress is treated as a 0 to 100 percentage and divided by 100f for the
        // indicator's 0 to 1 range, so 45 fills the ring to 0.45.
        Row(modifier = Modifier.padding(top = ThemeProvider.currentDimensions().large)) {
            // The upload's status: how far it is.
            CircularProgressIndicator(article.uploadProgress / 100f)
            Column(modifier = Modifier.padding(horizontal = ThemeProvider.currentDimensions().medium)) {
                PageTitle(article.title)
                // The same uploadProgress value is passed unscaled as the format argument, so 45
                // appears as 45 in the text while the ring uses 0.45.
                Text(
                    text = stringResource(R.string.upload_cart_percent_uploading, article.uploadProgress),
                    style = MaterialTheme.typography.overline,
                    color = MaterialTheme.colors.mutedPalette.base.medium,
                    modifier = Modifier.padding(top = ThemeProvider.currentDimensions().small),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(R.string.upload_bottom_sheet_in_upload),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.padding(top = ThemeProvider.currentDimensions().small),
                )
            }
        }

        // Editing stays available while the upload runs.
        LabeledButton(
            text = stringResource(R.string.cart_edit_my_design),
            onClick = onEditClicked,
            modifier = Modifier.fillMaxWidth().padding(top = ThemeProvider.currentDimensions().medium),
            style = defaultButtonStyle(),
            emphasis = ButtonEmphasis.Primary,
            icon = painterResource(R.drawable.ic_pencil_16)
        )

        // Delete sits last with small top padding and is drawn in the error color.
        FlatButton(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier.fillMaxWidth().padding(top = ThemeProvider.currentDimensions().small),
            color = MaterialTheme.colors.error,
            icon = painterResource(R.drawable.ic_trash_16)
        )
    }
}
