package com.lanbedor.kustom.ui.finalOptions

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.options.ContentLoader
import app.options.FinalOptionsContent
import app.options.FinalOptionsSupplier
import app.options.ProductOptionsViewModel
import kotlinx.coroutines.launch

/**
 * The product options offered before the cart, opened by the editor with "article_id". The
 * chosen option switches the article's product; the editor then gets RESULT_OK.
 */
class FinalOptionsActivity : ComponentActivity() {

    val bundle: Bundle by lazy { FinalOptionsSupplier(this, 1)() as Bundle }

    val articleId: String by lazy { FinalOptionsSupplier(this, 0)() as String }

    val viewModel: ProductOptionsViewModel by viewModels {
        FinalOptionsSupplier(this, 3)() as ViewModelProvider.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kind 1 wraps the options screen in the app's theme.
        @Suppress("UNCHECKED_CAST")
        setContent(content = FinalOptionsContent(this, 1) as @Composable () -> Unit)
    }

    /**
     * Applies the selected option and hands back RESULT_OK once the content is saved; with no
     * option selected, the screen only hands back.
     */
    fun validate() {
        val viewModel = viewModel
        if (!viewModel.optionsState.value.hasOptionSelected) {
            FinalOptionsSupplier(this, 2)()
            return
        }
        lifecycleScope.launch {
            ContentLoader(viewModel, viewModel.selectedOption) { FinalOptionsSupplier(this@FinalOptionsActivity, 2)() }
        }
    }
}
