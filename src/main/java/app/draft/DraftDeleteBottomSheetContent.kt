/*
 * Draws the body of the draft delete sheet: a title, a description and two full-width buttons.
 * Delete asks the fragment's view model to delete the draft whose id the sheet holds, and Cancel
 * dismisses the fragment.
 */
package app.draft

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R

/** Asks to confirm the deletion of the sheet's draft; deleting it closes the sheets once done. */
@Composable
internal fun DraftDeleteBottomSheetContent(fragment: DraftDeleteBottomSheet) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.draft_delete_modal_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.draft_delete_modal__description), Modifier.padding(vertical = 8.dp))
        // When draftId is null the tap does nothing and the sheet stays open.
        Button(
            onClick = { fragment.draftId?.let(fragment.viewModel::deleteArticle) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.draft_delete_modal_delete_cta))
        }
        // Cancel only dismisses the sheet and writes nothing.
        TextButton(onClick = fragment::dismiss, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.draft_delete_modal_cancel_cta))
        }
    }
}
