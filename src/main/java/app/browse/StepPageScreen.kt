package app.browse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.drawables.ProductPageViewModel
import app.fentezo.page.FentezoPageContent
import com.lanbedor.fentezo.router.Destination

/**
 * A container page (a product with its container and consumable choices) as its view model
 * publishes it; [onNextPage] opens what a button leads to, [onHelpClicked] loads the page again.
 */
@Composable
fun productScreen(
    viewModel: ProductPageViewModel,
    onNextPage: (Destination?) -> Unit,
    onBack: () -> Unit,
    onHelpClicked: () -> Unit,
) {
    val page by viewModel.uiPage.collectAsState()
    FentezoPageContent(page, showBack = true, onDestination = onNextPage, onRetry = onHelpClicked, onBack = onBack)
}
