/*
 * Gathers the values interpolated into a customised product from the content, the template and the
 * product's pricing. These are the title, the title font resolved from the template by the
 * content's font key, the starting year and month, and the total price.
 */
package app.custo5

import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont

object InterpolatedInfoFactory {

    fun buildInterpolatedInfo(
        content: CustoContent,
        template: CustoTemplate,
        productInfo: ProductInfo
    ): InterpolatedInfo {
        val interpolatedTitle = content.title
        val selectedTitleFont = TextFont.fromIdentifier(template = template, identifier = content.titleFontKey)
        val startingYearMonth = content.startingYearMonth
        // The page count is read from the content against the template, and the price is derived
        // from it together with the template's minimum pages and quantity step.
        val pageCount = content.extractPageCount(template)
        val totalPrice = productInfo.getTotalPrice(
            minPages = template.minPages,
            quantityIncrement = template.quantityIncrement,
            pageCount = pageCount
        )

        return InterpolatedInfo(
            title = interpolatedTitle,
            titleFont = selectedTitleFont,
            startingYearMonth = startingYearMonth,
            price = totalPrice
        )
    }
}
