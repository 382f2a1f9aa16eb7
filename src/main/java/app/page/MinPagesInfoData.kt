package app.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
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

    override fun getItemId(index: Int) = GridItemSpan(index)

    override val key: String
        get() = MinPagesInfoData::class.java.simpleName
}
