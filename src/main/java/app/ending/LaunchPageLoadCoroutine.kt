/*
 * Runs the view model's linked-page loading with a block that loads this article's page.
 */
package app.ending

public class LaunchPageLoadCoroutine(private val viewModel: MainKustomViewModel,
    private val articleId: String) {
  public suspend fun run() {
    MainKustomViewModel.loadLinkedPages(viewModel, articleId) {
      LoadPageCoroutine(viewModel, articleId).run()
    }
  }
}
