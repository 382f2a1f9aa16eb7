/*
 * Renders a cart row for an article whose media upload can be retried. The row shows a warning
 * icon, the article title and a failure message whose wording depends on how many media failed,
 * and ends with a divider. Tapping anywhere on the row calls onArticleLayoutClicked.
 * onFixItClicked is passed on unchanged to the call under the message. Neither callback runs
 * during composition; each runs only in response to user interaction.
 */
package app.cart.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.theme.ThemeProvider
import app.theme.alertColors
import app.theme.backgroundPalette
import app.theme.dividerColors
import app.theme.hint
import app.theme.textColors
import app.theme.titleColors
import app.ui.components.IconWithBackground
import com.bumptech.glide.h
import com.lanbedor.feature.cart.model.UiArticle

@Composable
fun ArticleError(
   article: UiArticle.RetryableError,
   onArticleLayoutClicked: () -> Unit,
   onFixItClicked: () -> Unit,
   modifier: Modifier = Modifier,
) {
   val failedMediasCount = article.failedMediasCount
   // Exactly one failed media picks the singular string. Any other count, including 0, uses the
   // plural string with the count formatted as text, so a count of 3 fills the plural resource
   // with "3".
   val retryError = if (failedMediasCount == 1) stringResource(R.string.upload_failed_to_upload_photo) else stringResource(R.string.upload_failed_to_upload_photos, failedMediasCount.toString())
   // The clickable sits on the outer column, so the padded content area and the divider strip both
   // forward taps to onArticleLayoutClicked.
   Column(
      modifier = modifier
         .fillMaxWidth()
         .clickable { onArticleLayoutClicked() },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
   ) {
      // Icon, Title, error message and fix button
      Row(
         modifier = Modifier
            .padding(
               horizontal = ThemeProvider.currentDimensions().horizontalPadding,
               vertical = ThemeProvider.currentDimensions().verticalPadding
            )
            .height(IntrinsicSize.Min),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.Top
      ) {
         IconWithBackground(
            id = R.drawable.ic_alert_wifi,
            color = MaterialTheme.colors.alertColors.warning.strong(),
            backgroundColor = MaterialTheme.colors.backgroundPalette.pale(),
         )
         // weight(1f) gives this column all the width the icon leaves. Long titles then wrap and
         // ellipsize instead of pushing the row wider than its parent.
         Column(
            modifier = Modifier
               .weight(1f)
               .padding(start = ThemeProvider.currentDimensions().horizontalPadding)
         ) {
            Text(
               text = article.title,
               style = MaterialTheme.typography.subtitle1,
               color = MaterialTheme.colors.titleColors.secondary.main(),
               overflow = TextOverflow.Ellipsis,
               maxLines = 2
            )
            // This line has no overflow setting, so text past one line is clipped rather than
            // ellipsized.
            Text(
               modifier = Modifier.padding(top = ThemeProvider.currentDimensions().textSpacing),
               text = retryError,
               style = MaterialTheme.typography.overline,
               color = MaterialTheme.colors.textColors.secondary.hint,
               maxLines = 1
            )
            h(onFixItClicked)
         }
      }

      // The divider is outside the padded Row, so it spans the full width between rows.
      Divider(color = MaterialTheme.colors.dividerColors.secondary.main())
   }
}
