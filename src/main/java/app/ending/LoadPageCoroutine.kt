/*
 * Looks up the article's page in the current content and hands an update of that page to the view
 * model as a UI action.
 */
package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

public class LoadPageCoroutine(private val viewModel: MainKustomViewModel,
    private val articleId: String) {
  public suspend fun run() {
    val content: CustoContent = viewModel.getContent()
    // An unknown article id throws instead of skipping the update.
    val page: ContentPage =
        content.contentPage(articleId) ?: throw IllegalArgumentException("Required value was null.".toString())
    viewModel.sendUiAction {
      UpdatePageCoroutine(viewModel, content, page).run()
    }
  }
}
