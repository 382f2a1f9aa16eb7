/*
 * Draws the cart row for an article that is still uploading. The row is a full-width clickable
 * column holding a padded row and a divider. The padded row has three parts: a leading element
 * from b_2.a(80), a text column with the title, the upload percentage and a still-uploading note,
 * and a trailing column that puts the more-details icon at the bottom end. A tap anywhere on the
 * column reaches onArticleLayoutClicked through a remembered UploadingClickAdapter. Apart from
 * that remembered adapter, the code keeps no state.
 */
package app.cart.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.modifiers.fillSpace
import app.resources8.Drawables
import app.resources8.StringResources
import app.theme.ColorTokens
import app.theme.ThemeProvider
import app.theme.TypographyStyles
import com.bumptech.glide.c_2
import com.lanbedor.feature.cart.model.UiArticle

object UploadingContent {

  @Composable
  fun renderUploading(
      article: UiArticle.Uploading,
      onArticleLayoutClicked: () -> Unit,
      modifier: Modifier = Modifier,
  ) {
    // The adapter is keyed on the callback instance, so it is rebuilt only when a different lambda
    // is passed.
    val onArticleClick = remember(onArticleLayoutClicked) { UploadingClickAdapter(onArticleLayoutClicked) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onArticleClick)
    ) {
      // IntrinsicSize.Min bounds the row's height by its children's intrinsic heights. This gives
      // the trailing fillMaxHeight column a finite height to fill instead of an unbounded one.
      Row(
          modifier = Modifier
              .padding(
                  horizontal = ThemeProvider.currentDimensions().spacingHorizontal,
                  vertical = ThemeProvider.currentDimensions().spacingVertical,
              )
              .height(IntrinsicSize.Min),
      ) {
        b_2.a(80)
        // The text column takes the width left between the leading element and the trailing
        // column. Padding on both sides keeps it apart from each of them.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = ThemeProvider.currentDimensions().spacingHorizontal)
        ) {
          Text(
              text = article.title,
              style = MaterialTheme.typography.titleLarge,
              color = ColorTokens.toAccentPalette(MaterialTheme.colorScheme).main.content(),
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
          )
          // uploadProgress is formatted into the percent string as given. Its range is set by
          // UiArticle, not by this code.
          Text(
              text = stringResource(StringResources.upload_cart_percent_uploading,
                  article.uploadProgress),
              modifier = Modifier.padding(top = ThemeProvider.currentDimensions().spacingSmall),
              color = ColorTokens.toProgressPalette(MaterialTheme.colorScheme).main.highlight(),
              maxLines = 1,
              style = TypographyStyles.highlighted(MaterialTheme.typography),
          )
          // The still-uploading note has no maxLines, so it wraps onto as many lines as it needs.
          Text(
              text = stringResource(StringResources.upload_cart_text_still_uploading),
              modifier = Modifier.padding(top = ThemeProvider.currentDimensions().spacingSmall),
              color = ColorTokens.toAccentPalette(MaterialTheme.colorScheme).main.muted(),
              style = MaterialTheme.typography.bodyLarge,
          )
        }
        // The column fills the row's height, and SpaceBetween with two children places the first
        // at the top and the last at the bottom. The icon therefore always lands at the bottom
        // edge.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
          c_2.EmptyBox(Modifier.fillSpace())
          // align(Alignment.End) pushes the icon to the right edge of the trailing column, and the
          // string resource gives it an accessibility description.
          b_2.n(
              Drawables.ic_more_horizontal_16,
              contentDescription = stringResource(StringResources.accessibility_more_details),
              modifier = Modifier.align(Alignment.End),
          )
        }
      }
      // The divider sits below the padded row and spans the full width of the clickable column.
      Divider(color = ColorTokens.toDividerPalette(MaterialTheme.colorScheme).main.content())
    }
  }
}
