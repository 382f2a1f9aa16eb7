/*
 * Assembles the order-summary data for a customization from its content, template and product
 * info. The method reads page and photo counts, then derives the page-count label, whether the
 * explore button shows, an optional message about reaching the page minimum or finishing within
 * the maximum, the uploaded-photo count and whether the product has a cover. All values are
 * computed locally in one pass, and the results go into a single ProductInformationData.
 */
package app.custo5

import Di.b_2
import android.content.Context
import app.album.options.PageLayoutUtils
import app.page.ProductInformationData
import app.photos.PhotosRepositoryImpl
import app.resources3.StringResources
import app.ui.pages.PageComposables
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType

/**
 * Builds the product information shown in the order summary of a customization.
 */
object OrderSummaryBuilder {

    /**
     * Builds the product information from the customization content, its template and the product info.
     */
    suspend fun buildSummary(
        context: Context,
        articleId: String,
        content: CustoContent,
        template: CustoTemplate,
        info: ProductInfo,
        uiOptions: b_2<*>
    ): ProductInformationData {
        val photoRepository = PhotosRepositoryImpl(context, articleId)
        // The page count feeds the price with the template's minimum and increment, so the price
        // tracks pages added beyond the minimum.
        val totalPages = content.extractPageCount(template)
        val price = info.getTotalPrice(
            template.minPages,
            template.quantityIncrement,
            totalPages
        )
        val pages = content.countablePages(template)
        val minPageCount = template.minPages
        val maxPageCount: Int? = template.maxPages
        val increment = template.quantityIncrement
        // Computed the same way as totalPages and drives every later count comparison.
        val currentCount = content.extractPageCount(template)
        val pageNames = template.getDefaultPageName(currentCount > 1)
        val pageName = info.title
        val format = info.format
        // Summed over countable pages only: slot capacity and filled photos are compared when
        // deciding whether pages can still be added.
        val maxAvailablePhotos = pages.sumOf { it.photoSlotCount }
        val photoCount = pages.sumOf { it.userPhotoCount }
        val hasManyPhotoSlots = PageLayoutUtils.hasManyPhotoSlots(template)
        // Pages can still be added unless the maximum is reached and every photo slot is filled
        val canAddPages = !(maxPageCount != null && currentCount >= maxPageCount && photoCount >= maxAvailablePhotos)
        // Exploring is ruled out whenever a maximum exists and is 5 or less, or pages can no
        // longer be added; with no maximum it stays allowed.
        val hasExploreRoom = !(maxPageCount != null && (maxPageCount <= 5 || !canAddPages))

        // The button also needs templates ordered by newest addition, not many photo slots, and a
        // non-print type.
        val exploreButton = !hasManyPhotoSlots &&
                hasExploreRoom &&
                template.orderedBy == CustoTemplate.OrderedBy.ADDITION_DESC &&
                template.type != CustoType.PRINT

        // Prints show progress toward the next allowed count: with minimum 20, increment 10 and 25
        // pages, nextMultiple steps 20 to 30, giving "25/30"; at or under the minimum it shows
        // "current/minimum".
        val numberOfPagesText = when (template.type) {
            CustoType.PRINT -> {
                if (currentCount <= minPageCount) {
                    "$currentCount/$minPageCount $pageNames"
                } else {
                    val pageIncrement = increment
                    if (pageIncrement == 1) {
                        "$currentCount $pageNames"
                    } else {
                        var nextMultiple = minPageCount
                        while (nextMultiple < currentCount) {
                            nextMultiple += pageIncrement
                        }
                        "$currentCount/$nextMultiple $pageNames"
                    }
                }
            }
            else -> "$currentCount $pageNames"
        }
        val defaultPageNames = PageComposables.getDefaultPageNames(context, template)
        // Both names feed the messages below; a null one makes requireNotNull throw
        // IllegalArgumentException before any text is built.
        requireNotNull(defaultPageNames.singular)
        requireNotNull(defaultPageNames.plural)
        val minText = template.minPages
        // Pages still allowed before the maximum, or null when there is none; 50 maximum and 40
        // pages gives 10.
        val maxText: Int? = maxPageCount?.minus(currentCount)
        // Templates ordered by newest addition never get a message.
        val message: String? = if (template.orderedBy == CustoTemplate.OrderedBy.ADDITION_DESC) {
            null
        } else if (currentCount < minText && maxPageCount != null && maxPageCount >= minText) {
            // Pages missing to reach the minimum: minimum 20 with 15 pages gives "5" plus the
            // plural name.
            val toAddText = minText - currentCount
            val toAddText_ = if (toAddText == 1) "$toAddText ${defaultPageNames.singular}" else "$toAddText ${defaultPageNames.plural}"
            context.getString(
                StringResources.subscription_validation_reach_minimum_inspiration_text_generic,
                toAddText_,
                "$minText ${defaultPageNames.plural}"
            )
        } else if (currentCount < minText && maxPageCount != null && maxPageCount < minText) {
            // The maximum is below the minimum here, so the count shown is the room left up to the
            // maximum: maximum 10 with 5 pages gives 5.
            val toDeleteText = maxPageCount - currentCount
            val toDeleteText_ = if (toDeleteText == 1) "$toDeleteText ${defaultPageNames.singular}" else "$toDeleteText ${defaultPageNames.plural}"
            context.getString(
                StringResources.subscription_validation_reach_minimum_inspiration_text_generic,
                toDeleteText_,
                "$maxPageCount ${defaultPageNames.plural}"
            )
        } else if (maxText != null && (1 until minText).contains(maxText)) {
            val toDeleteText = minText - maxText
            val toStayText =
                "$minText ${defaultPageNames.plural}"
            val beforePageRemoval =
                if (maxText == 1)
                    "$maxText ${defaultPageNames.singular}"
                else
                    "$maxText ${defaultPageNames.plural}"
            val toDeleteText_ = if (toDeleteText == 1) "$toDeleteText ${defaultPageNames.singular}" else "$toDeleteText ${defaultPageNames.plural}"
            context.getString(StringResources.subscription_validation_finish_or_reduce_inspiration_text_generic, beforePageRemoval, toDeleteText_, toStayText)
        } else {
            null
        }
        // Counted over all pages, not just countable ones, against the template's minimum DPI.
        val photos = UploadedPhotosCounter.count(photoRepository, content.allPages, template.minDpi)
        // Books and calendars always have a cover; other types have one only when the content has
        // an envelope.
        val hasCover = template.type.isBook() || template.type.isCalendar() || content.hasEnvelope()
        return ProductInformationData(
            numbersOfPages = numberOfPagesText,
            pageName = pageName,
            format = format,
            price = price,
            exploreButton = exploreButton,
            uiOptions = uiOptions,
            paddingPageMessage = message,
            uploadedPhotos = photos,
            hasCover = hasCover
        )
    }
}
