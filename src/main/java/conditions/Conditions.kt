package conditions

import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.kustom.engine.model.dataholders.LayoutCondition

/** An element shows only when every one of its conditions holds for the title. */
fun allElementsAvailable(title: String?, conditions: List<ElementCondition>): Boolean =
    conditions.all { it.isAvailableWithTitle(title) }

/**
 * A layout is offered only when every condition holds for the content's title and pages; the
 * linked pages are the ones named by [linkedPageIdentifiers] (null when the page has no links).
 */
fun List<LayoutCondition>.areLayoutConditionsMet(content: CustoContent, linkedPageIdentifiers: List<String>?): Boolean {
    val linkedPages = linkedPageIdentifiers?.mapNotNull { content.contentPage(it) }
    return all { it.isContentAvailable(content.title, content.allPages, linkedPages) }
}
