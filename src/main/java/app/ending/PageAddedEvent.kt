/*
 * Flow event carrying a new page's name, type, quantity step and price text, plus the acceptance
 * callback.
 */
package app.ending

import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.kustom.model.PageName

class PageAddedEvent(
    val pageName: PageName,
    val custoType: CustoType,
    val quantityIncrement: Int,
    val pagePrice: String,
    val onPopupAccepted: () -> Unit,
) : FlowEvent
