package app.page

import app.ui.util.UiUtils
import com.lanbedor.shared.custo.model.CustoType

// Property order drives toString and hashCode; the public constructor takes the custo type second.
data class MinPagesInfoData private constructor(
    val minPages: Int,
    val maxPages: Int?,
    val custoType: CustoType,
) : PageItem {
    /**
     * Argument order differs from property order, so copy() and componentN follow minPages,
     * maxPages, custoType instead.
     */
    constructor(minPages: Int, custoType: CustoType, maxPages: Int?) : this(minPages, maxPages, custoType)

    override fun getTypeName() = MinPagesInfoData::class.java.simpleName

    override fun getItemId(index: Int) = UiUtils.spanOf(index)

    override val key: String
        get() = MinPagesInfoData::class.java.simpleName
}
