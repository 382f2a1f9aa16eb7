/*
 * Extension functions that assemble the editor's list of page items. Around the page entries
 * (PageItem2) they insert an add-a-page control, a tooltip, separators between pages, a
 * minimum-pages marker or a remove-pages label, and a summary at the head. Several functions find
 * pages by scanning for PageItem2, so their results depend on what was inserted earlier. For
 * instance, insertSeparators puts a separator before a DragAndDropInfoData only if the tooltip is
 * already in the list. isPageEnabled gates adding and removing pages by product type and page
 * bounds.
 */
package app.custo5

import android.content.Context
import app.page.AddAPageListItemData
import app.page.DoublePage
import app.page.DragAndDropInfoData
import app.page.InsertPagesListItemData
import app.page.MinPagesInfoData
import app.page.PageItem
import app.page.PageItem2
import app.page.RemovePagesListItemData
import app.page.SinglePage
import app.page.SinglePageWithQuantity
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.ui.compose2.AccompanimentItem
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.collections.immutable.ImmutableList
import kustom.option.model.PageName

fun MutableList<PageItem>.addPageItem(
    pageName: PageName,
    minPages: Int,
    maxPages: Int?,
    quantity: Int,
    type: CustoType,
    quantityIncrement: Int,
    orderedBy: CustoTemplate.OrderedBy
) {
    if (!isPageEnabled(minPages, type, maxPages))
        return
    // This is false once the count reaches maxPages, e.g. quantity 20 with maxPages 20. The
    // control is still inserted but carries canAddPage false.
    val canAddPage = maxPages == null || quantity < maxPages

    // position stays -1 when the list holds no page, and coerceAtLeast(0) then puts the control at
    // the top. With [summary, page, page], ascending order inserts at 1, before the first page,
    // and descending order inserts at 3, after the last page.
    var position = -1
    when (orderedBy) {
        CustoTemplate.OrderedBy.ADDITION_ASC -> {
            for (i in 0 until count()) {
                if (get(i) is PageItem2) {
                    position = i
                    break
                }
            }
        }

        CustoTemplate.OrderedBy.ADDITION_DESC -> {
            for (i in lastIndex downTo 0) {
                if (get(i) is PageItem2) {
                    position = i
                    break
                }
            }
            // Insert right after the last page, or at the top when there is none.
            position++
        }
    }

    val addAPageListItemData = AddAPageListItemData(
        pageName.singular,
        pageName.plural,
        type,
        quantityIncrement,
        canAddPage
    )
    add(position.coerceAtLeast(0), addAPageListItemData)
}

fun MutableList<PageItem>.addTooltipItem(
    context: Context,
    pageToShow: Int,
    content: CustoContent,
    template: CustoTemplate
) {
    // Without any page, no tooltip is added.
    val pagePosition = indexOfFirst { it is PageItem2 }.takeUnless { it == -1 }
        ?: return

    val accompanimentItems: List<AccompanimentItem> = when (template.type) {
        CustoType.PRINT -> {
            val pageLayoutText =
                context.getString(StringResources.tooltip_print_layout_description, template.getDefaultPageName(true))
            val pageLayoutIcon =
                AccompanimentItem(DrawableResources.ic_brush_line_24, pageLayoutText)

            val cropText = context.getString(StringResources.tooltip_crop_description)
            val cropIcon = AccompanimentItem(DrawableResources.ic_crop_24, cropText)
            listOf(pageLayoutIcon, cropIcon)
        }

        else -> {
            val dragDropText = context.getString(StringResources.tooltip_dragdrop_description)
            val dragDropIcon = AccompanimentItem(DrawableResources.ic_move_24, dragDropText)
            val cropText = context.getString(StringResources.tooltip_crop_description)
            val cropIcon = AccompanimentItem(DrawableResources.ic_crop_24, cropText)
            listOf(dragDropIcon, cropIcon)
        }
    }
    val newItem = DragAndDropInfoData(accompanimentItems)
    // With pageToShow above 1, the tooltip goes after up to pageToShow consecutive pages, counted
    // from the first page. With the first page at 1, pages at 2 and 3, and pageToShow 3, offset
    // reaches 3 and the tooltip is inserted at 4. A shorter run of pages stops the walk early.
    if (pageToShow > 1) {
        var offset = 1
        while (offset < pageToShow) {
            val nextPosition = pagePosition + offset
            if (nextPosition < count() && get(nextPosition) is PageItem2) {
                offset++
            } else {
                break
            }
        }
        add(pagePosition + offset, newItem)
        return
    }

    // Otherwise the tooltip follows the first page. If that page is a SinglePage whose content
    // page lists linked pages, the tooltip follows the SinglePage of the first linked identifier
    // instead. The same hop is then tried once from a SinglePageWithQuantity.
    val linkedSinglePageIdentifier = (get(pagePosition) as? SinglePage)
        ?.page
        ?.pageData
        ?.identifier
        ?.let(content::contentPage)
        ?.linkedPageIdentifiers
        ?.firstOrNull()

    val mapPagePosition = if (linkedSinglePageIdentifier != null) {
        val singlePagePosition = indexOfFirst {
            it is SinglePage && it.page.pageData.identifier == linkedSinglePageIdentifier
        }
        singlePagePosition
    } else {
        pagePosition
    }

    val linkedSinglePageWithQuantityIdentifier = (get(mapPagePosition) as? SinglePageWithQuantity)
        ?.page
        ?.pageData
        ?.identifier
        ?.let(content::contentPage)
        ?.linkedPageIdentifiers
        ?.firstOrNull()

    val positionForBlockNewPage = if (linkedSinglePageWithQuantityIdentifier != null) {
        indexOfFirst {
            it is SinglePageWithQuantity && it.page.pageData.identifier == linkedSinglePageWithQuantityIdentifier
        }
    } else {
        mapPagePosition
    }

    add(positionForBlockNewPage + 1, newItem)
}

fun MutableList<PageItem>.insertSeparators(custoType: CustoType) {
    when (custoType) {
        CustoType.PRINT, CustoType.MURAL, CustoType.CALENDAR_MONOPAGE,
        CustoType.CALENDAR_VERTICAL -> return

        else -> {}
    }

    // Walking backwards means each add at i shifts only items already visited. For example, [P1,
    // P2, tooltip] becomes [P1, sep(P1), P2, sep(P2), tooltip]. No separator goes before the first
    // item or after a trailing page.
    for (i in lastIndex downTo 1) {
        val current = get(i)
        val previous = get(i - 1)
        // Display item to insert page only after a page.
        if (previous !is PageItem2) {
            continue
        }

        if (current is PageItem2 || current is DragAndDropInfoData) {
            // For a double page, the separator refers to its right page, which is the page
            // directly before the insertion point.
            val identifier = when (previous) {
                is SinglePage -> previous.page.pageData.identifier
                is DoublePage -> previous.rightPage.pageData.identifier
                is SinglePageWithQuantity -> previous.page.pageData.identifier
                else -> throw IllegalStateException()
            }

            add(
                i,
                InsertPagesListItemData(identifierOfPageBeforeInsertion = identifier)
            )
        }
    }
}

fun MutableList<PageItem>.addLayoutMarker(
    minPages: Int,
    maxPages: Int?,
    quantity: Int,
    type: CustoType,
    lastRemovablePagesSize: Int
) {
    if (!type.isBook()) {
        return
    }

    // This is the same test as in addPageLabel. When both run with the same arguments for a book,
    // exactly one of MinPagesInfoData or RemovePagesListItemData is appended.
    val pageDoesExistsOrSplitHasOnePage =
        isPageEnabled(minPages, type, maxPages) && quantity > minPages && lastRemovablePagesSize > 1
    if (pageDoesExistsOrSplitHasOnePage) {
        return
    }

    val minPagesInfoData = MinPagesInfoData(minPages = minPages, type = type, maxPages = maxPages)
    add(minPagesInfoData)
}

suspend fun MutableList<PageItem>.prependItem(
    context: Context,
    journey: String,
    template: CustoTemplate,
    content: CustoContent,
    productInfo: ProductInfo,
    orientations: ImmutableList<MonopageOrientation>
) {
    val summary = ProductInformationBuilder.build(context, journey, content, template, productInfo, orientations)
    // Index 0 puts the summary first, whatever was added before.
    add(index = 0, element = summary)
}

fun MutableList<PageItem>.addPageLabel(
    pageName: PageName,
    minPages: Int,
    maxPages: Int?,
    quantity: Int,
    type: CustoType,
    lastRemovablePagesSize: Int
) {
    if (isPageEnabled(minPages, type, maxPages) && quantity > minPages && lastRemovablePagesSize > 1) {
        val removeAPageListItemData = RemovePagesListItemData(pageName = pageName.plural, type = type)
        add(removeAPageListItemData)
    }
}

fun isPageEnabled(
    minPages: Int,
    type: CustoType,
    maxPages: Int?
): Boolean {
    // PRINT is always enabled. Other types are disabled when maxPages is set and is not above
    // minPages, as with minPages 24 and maxPages 24.
    if (type == CustoType.PRINT) return true
    if (maxPages != null && maxPages <= minPages) return false
    return true
}
