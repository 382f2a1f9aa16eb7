package app.page

import app.ui.util.UiUtils

data class InsertPagesListItemData(val lastPageId: String) : PageItem {
    override fun getTypeName() = InsertPagesListItemData::class.java.simpleName

    override fun getItemId(index: Int) = UiUtils.spanOf(index)

    override val key: String
        get() = "${InsertPagesListItemData::class.java.simpleName}_$lastPageId"
}
