package app.draft

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import lifecycle.JsonUtils
import kotlinx.coroutines.launch

class DraftEffectHandler(
    private val fragment: DraftFragment
) {

    suspend fun handle(event: DraftUiEvent) {
        when (event) {
            is ArticleRemoved -> {
                // The "article_id" key must match what DraftDetailsBottomSheet reads.
                val bottomSheet = DraftDetailsBottomSheet()
                bottomSheet.arguments = Bundle().apply {
                    putString("article_id", event.article.id)
                }

                bottomSheet.show(fragment.childFragmentManager, "DraftDetailsBottomSheet")
            }

            is ArticleSelected -> {
                // This runs in the fragment's lifecycleScope, so it is cancelled with the
                // fragment, and handle returns without waiting for it.
                fragment.lifecycleScope.launch(block = UploadDraftAndEdit(fragment, event))
            }

            is UploadErrorAction -> {
                // Started by its name: the upload-error screen lives with the cart's screens.
                val intent = Intent(fragment.requireContext(), ErrorUploadActivity::class.java)
                // The article travels as a JSON string under "article", and the result comes back
                // through fragment.resultLauncher.
                intent.putExtra("article", JsonUtils.toJson(event.article))
                fragment.resultLauncher.launch(intent)
            }

            else -> Unit
        }
    }
}
