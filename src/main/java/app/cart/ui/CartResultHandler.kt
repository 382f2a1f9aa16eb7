package app.cart.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import cart.CartRefreshTask
import cart.moveToDrafts
import com.lanbedor.feature.cart.ui.CartActivity
import kotlinx.coroutines.launch

/**
 * Results of the screens the cart opens: 0 the editor, 1 the failed-upload screen (article_id,
 * is_fatal_error, fix_design, move_to_drafts), 2 the payment. A fatal upload error removes the article,
 * or opens its editor, or moves it to the drafts; a paid order closes the cart; otherwise the cart is reloaded.
 */
internal class CartResultHandler(
    private val activity: CartActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = activity.cartViewModel
        val data = result.data
        when {
            kind == 1 && result.resultCode == Activity.RESULT_OK && data?.getBooleanExtra("is_fatal_error", false) == true ->
                data.getStringExtra("article_id")?.let(viewModel::removeArticle)
            kind == 1 && result.resultCode == Activity.RESULT_OK && data?.getBooleanExtra("fix_design", false) == true ->
                data.getStringExtra("article_id")?.let { viewModel.editArticle(activity, it) }
            kind == 1 && result.resultCode == Activity.RESULT_OK && data?.getBooleanExtra("move_to_drafts", false) == true ->
                data.getStringExtra("article_id")?.let(viewModel::moveToDrafts)
            kind == 2 && result.resultCode == Activity.RESULT_OK -> activity.finish()
            else -> viewModel.viewModelScope.launch(block = CartRefreshTask(viewModel, null))
        }
    }
}

/**
 * Opens the editor ([intent], built for [articleId]) for a result (the activity's first launcher),
 * so the cart reloads when the editor closes.
 */
@Suppress("UNUSED_PARAMETER")
internal fun openCustomizer(activity: CartActivity, articleId: String, intent: android.content.Intent) {
    activity.firstResultLauncher.launch(intent)
}
