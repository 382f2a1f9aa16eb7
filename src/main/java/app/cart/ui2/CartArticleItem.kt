/*
 * Lays out a synchronized cart article as a tappable row: an article visual, a weighted middle
 * column, and a price column at the end, followed by a full-width divider. The middle column holds
 * the title, upsell names and quantity. ArticleTitle, ArticlePrice and ArticleQuantity each read
 * the same UiArticle.Synchronized. Its isOutOfStock flag changes them together: the title and
 * total price turn muted and the quantity line disappears. An empty strikedPrice, a null or empty
 * quantityDescription, or empty upsellsNames removes that line entirely instead of leaving blank
 * space.
 */
package app.cart.ui2

import android.support.v4.media.session.n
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.cart.ui3.renderArticle
import app.cart.ui3.renderUpsells
import app.theme.ThemeProvider
import app.theme.dividerColors
import app.theme.textColors
import com.lanbedor.feature.cart.model.UiArticle

@Composable
fun ArticleLayout(
   article: UiArticle.Synchronized,
   onArticleLayoutClicked: () -> Unit,
   modifier: Modifier = Modifier,
) {
   // The clickable wraps the whole column, so taps on the divider area also reach
   // onArticleLayoutClicked.
   Column(
      modifier = modifier
         .fillMaxWidth()
         .clickable { onArticleLayoutClicked() },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
   ) {
      // Photo, Title and Price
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
         renderArticle(article = article)

         // weight(1f) lets the text column absorb all leftover width. This keeps the price column
         // at its natural width and pinned to the end.
         Column(
            modifier = Modifier
               .weight(1f)
               .padding(horizontal = ThemeProvider.currentDimensions().horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
         ) {
            ArticleTitle(item = article)
            // Upsells are composed only when at least one name exists, so an empty list adds no
            // element.
            if (article.upsellsNames.isNotEmpty()) {
               renderUpsells(article)
            }
            ArticleQuantity(item = article)
         }

         // Price on top, more icon below, aligned to the end
         Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
         ) {
            // The Row is measured at IntrinsicSize.Min, which bounds its height to the tallest
            // child. fillMaxHeight stretches this column to that height, and SpaceBetween puts the
            // price at the top and the icon at the bottom. Without the intrinsic height there
            // would be no bounded height to spread them over.
            ArticlePrice(item = article)
            // align(End) right-aligns the icon within this column, whose width comes from its
            // widest child.
            n(R.drawable.ic_more_horizontal_16, modifier = Modifier.align(Alignment.End))
         }
      }

      Divider(color = MaterialTheme.colors.dividerColors.secondary.main())
   }
}

@Composable
fun ArticleTitle(
   item: UiArticle.Synchronized,
   modifier: Modifier = Modifier
) {
   // Out-of-stock articles use the muted colour and others the main colour; this matches
   // ArticlePrice's total line.
   Text(
      text = item.title,
      modifier = modifier,
      style = MaterialTheme.typography.subtitle1,
      color = if (item.isOutOfStock) MaterialTheme.colors.textColors.secondary.muted() else MaterialTheme.colors.textColors.secondary.main(),
      overflow = TextOverflow.Ellipsis,
      maxLines = 2
   )
}

@Composable
fun ArticlePrice(
   item: UiArticle.Synchronized,
   modifier: Modifier = Modifier
) {
   Column(modifier = modifier) {
      Text(
         text = item.totalPrice,
         modifier = Modifier,
         style = MaterialTheme.typography.subtitle2,
         color = if (item.isOutOfStock) MaterialTheme.colors.textColors.secondary.muted() else MaterialTheme.colors.textColors.secondary.main(),
         overflow = TextOverflow.Ellipsis,
         maxLines = 1
      )

      // The struck-through previous price appears only for a non-empty string. It is end-aligned
      // under the total and always muted, whatever the stock state.
      if (item.strikedPrice.isNotEmpty()) {
         Text(
            text = item.strikedPrice,
            modifier = Modifier.align(Alignment.End),
            style = MaterialTheme.typography.body2.copy(textDecoration = TextDecoration.LineThrough),
            color = MaterialTheme.colors.textColors.secondary.muted(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
         )
      }
   }
}

@Composable
fun ArticleQuantity(
   item: UiArticle.Synchronized,
   modifier: Modifier = Modifier
) {
   // Out-of-stock articles emit nothing here, even when a quantity description is present.
   if (item.isOutOfStock) return

   // A null or empty description also emits nothing. The top padding is added to the caller's
   // modifier, so spacing shows only when the text does.
   if (!item.quantityDescription.isNullOrEmpty()) {
      Text(
         text = item.quantityDescription,
         modifier = modifier.padding(top = ThemeProvider.currentDimensions().textSpacing),
         style = MaterialTheme.typography.body2,
         color = MaterialTheme.colors.textColors.secondary.muted(),
         overflow = TextOverflow.Ellipsis,
         maxLines = 1
      )
   }
}
