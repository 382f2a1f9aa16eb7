/*
 * Immutable snapshot of the text edition UI; the view model publishes updated copies of it through
 * its state flow.
 */
package app.custo.ui

import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.kustom.model.PageName
import text.element.TextItemModel

data class TextEditionScreen(
    val startPosition: Int,
    val showNotification: Boolean,
    val pageName: PageName,
    val custoType: CustoType,
    val textItemModels: List<TextItemModel>,
    val textOptionItems: List<Any>,
)
