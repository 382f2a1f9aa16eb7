/*
 * Shows one draft's title and its actions, passing the draft's id to whichever callback is tapped,
 * so the caller decides what editing and deleting do.
 */
package app.articles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R
import com.valnoro.polabox.drafts.ArticleItem

/** The details of one draft: its product, then "edit" (when [onEditClicked] is given) and "delete". */
@Composable
fun CustomArticleDetails(
    article: ArticleItem,
    onEditClicked: ((String) -> Unit)?,
    onDeleteClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(article.article.productTitle, style = MaterialTheme.typography.h6)
        // A null onEditClicked marks a draft that can't be edited: the out-of-stock message takes
        // the edit button's place.
        if (onEditClicked != null) {
            TextButton(onClick = { onEditClicked(article.id) }) {
                Text(stringResource(R.string.draft_edit_my_design))
            }
        } else {
            Text(stringResource(R.string.draft_out_of_stock_message), Modifier.padding(vertical = 8.dp))
        }
        // Offered whether or not the draft can be edited.
        TextButton(onClick = { onDeleteClicked(article.id) }) {
            Text(stringResource(R.string.draft_delete_product))
        }
    }
}
