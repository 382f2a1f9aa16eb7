package mainevents

import app.ending.FlowEvent
import com.lanbedor.shared.custo.model.DisplayType

/** The page template picked for [currentPageId]; a single-layout page only takes the new [displayType]. */
class TemplateChangeEvent(val currentPageId: String?, val isSingleLayout: Boolean, val displayType: DisplayType?) : FlowEvent
