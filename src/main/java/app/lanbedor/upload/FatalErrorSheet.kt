/*
 * Shows a sheet for an article whose upload failed fatally: a status icon, the article title, a
 * line with the number of failed media, a fixed explanation, and three full-width actions. The
 * sheet keeps no state of its own. It reads everything from the article, and each button only
 * calls the matching callback given by the caller.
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
import app.resources.R
import app.theme.alertPalette
import app.theme.appDimensions
import app.theme.contentPalette
import app.theme.mutedPalette
import app.ui.action.FlatButton
import app.ui.button.LabeledButton
import app.ui.icon.StatusIcon
import app.ui.model.ButtonEmphasis
import app.ui.defaultButtonStyle
import app.ui.title.PageTitle
import com.lanbedor.feature.cart.model.UiArticle

@Composable
fun FatalErrorSheet(
    article: UiArticle.FatalError,
    onEditClicked: () -> Unit,
    onMoveToDraftClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
  val fatalMediasCount = article.fatalMediasCount
  // Only a count of exactly 1 gets the singular string, which takes no argument. Any other count,
  // including 0, takes the plural string formatted with the count; for example, 3 gives the plural
  // text filled with 3.
  val multipleMediasTitle = if (fatalMediasCount == 1) {
    stringResource(R.string.upload_fatal_error_title)
  } else {
    stringResource(R.string.upload_fatal_error_title_plural, fatalMediasCount)
  }
  // The caller's modifier comes first, so its size or placement wraps the sheet's own side and
  // bottom padding instead of being padded.
  Column(
      modifier = modifier
          .padding(horizontal = appDimensions().spacingMedium)
          .padding(bottom = appDimensions().spacingMedium)
  ) {
    Row(modifier = Modifier.padding(top = appDimensions().spacingLarge)) {
      StatusIcon(
          R.drawable.ic_alert_error_upload,
          MaterialTheme.colors.alertPalette.accent.vivid,
          MaterialTheme.colors.contentPalette.base.dark,
      )
      Column(modifier = Modifier.padding(horizontal = appDimensions().spacingMedium)) {
        PageTitle(article.title)
        // The count line is limited to one line and cut with an ellipsis, so a long translated
        // string cannot push the explanation text down.
        Text(
            text = multipleMediasTitle,
            modifier = Modifier.padding(top = appDimensions().spacingMedium),
            color = MaterialTheme.colors.contentPalette.base.dark,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h4,
        )
        Text(
            text = stringResource(R.string.upload_bottom_sheet_fatal_error),
            modifier = Modifier.padding(top = appDimensions().spacingSmall),
            color = MaterialTheme.colors.mutedPalette.base.medium,
            style = MaterialTheme.typography.body2,
        )
      }
    }
    // The buttons are stacked with shrinking top gaps (large, then medium, then small), and their
    // emphasis goes from primary to secondary to a flat button.
    LabeledButton(
        text = stringResource(R.string.upload_fix_my_design),
        onClick = onEditClicked,
        modifier = Modifier.fillMaxWidth().padding(top = appDimensions().spacingLarge),
        style = defaultButtonStyle(),
        emphasis = ButtonEmphasis.Primary,
        icon = painterResource(R.drawable.ic_pencil_16),
    )
    LabeledButton(
        text = stringResource(R.string.upload_move_to_drafts),
        onClick = onMoveToDraftClicked,
        modifier = Modifier.fillMaxWidth().padding(top = appDimensions().spacingMedium),
        style = defaultButtonStyle(),
        emphasis = ButtonEmphasis.Secondary,
        icon = painterResource(R.drawable.ic_heart_16),
    )
    // Delete is drawn as a flat button in the dark content colour, not as a labeled button with an
    // emphasis.
    FlatButton(
        text = stringResource(R.string.cart_delete_product),
        onClick = onDeleteClicked,
        modifier = Modifier.fillMaxWidth().padding(top = appDimensions().spacingSmall),
        color = MaterialTheme.colors.contentPalette.base.dark,
        icon = painterResource(R.drawable.ic_trash_16),
    )
  }
}
