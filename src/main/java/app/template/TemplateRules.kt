package app.template

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType

/** Rules on templates that the scheduler's steps follow. */
object TemplateRules {
    /**
     * A mural's picked photos fill its panels together, so the fill-in screen asks how first; the
     * other templates take the photos into their empty slots.
     */
    fun isSpecialSelection(template: CustoTemplate): Boolean = template.type == CustoType.MURAL
}
