/*
 * Handles a click on the front cover. It finds the cover page and checks that the page's layout
 * has options, given the compatible layouts. It then opens the page for books or selects it for
 * calendars.
 */
package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.DisplayType

public class CoverClickCoroutine(private val viewModel: MainKustomViewModel) {
  public suspend fun run() {
    val template: CustoTemplate = viewModel.getTemplate()
    val content: CustoContent = viewModel.getContent()
    val coverPage: ContentPage =
        content.extractFirstPage(DisplayType.FRONT_COVER) ?: return
    val layouts: List<*> = template.getCompatibleLayouts(coverPage, content)
    if (!coverPage.layout.hasOptions(
            layouts.size,
            template.forcePackColor)
    ) {
      return
    }
    val articleId: String = coverPage.identifier
    if (template.type.isBook) {
      viewModel.uiEvents.send(OpenPageAction(viewModel.articleId, articleId))
    } else if (template.type.isCalendar) {
      viewModel.selectPage(articleId)
    } else {
      // A template that is neither a book nor a calendar is treated as an error.
      throw IllegalStateException("Incorrect customization type for cover click action".toString())
    }
  }
}
