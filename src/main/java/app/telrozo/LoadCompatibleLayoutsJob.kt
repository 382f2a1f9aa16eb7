/*
 * Returns the layouts that the template reports as compatible with the content's front cover page.
 * If the content has no front cover, requireNotNull throws IllegalArgumentException.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.shared.custo.model.DisplayType

suspend fun loadCompatibleLayoutsJob(currency: ArticleEditorViewModel): List<ContentLayout> {
    val template = currency.templateDeferred.await()
    val content = currency.loadContent()
    return template.getCompatibleLayouts(
        contentPage = requireNotNull(
            content.extractFirstPage(DisplayType.FRONT_COVER)
        ),
        content = content
    )
}
