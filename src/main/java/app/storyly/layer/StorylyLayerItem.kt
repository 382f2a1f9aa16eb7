/*
 * Represents one placed layer of a story: a frame given by x, y, w, h, an optional centre point
 * and rotation, a layerId and type string, optional start and end times, an optional animation
 * scheme, and a BaseLayer payload holding the type-specific settings. copyWithLayer matches the
 * payload's runtime class and constructs a new payload of that class from the old one's property
 * values. It then wraps that payload in a new StorylyLayerItem with the same frame and timing;
 * payload classes it does not match yield null. A lazily built Point per instance, exposed through
 * getPoint, sits outside the data-class constructor, so it takes no part in equality, hashing or
 * copying.
 */
package app.storyly.layer

import android.graphics.Point
import app.story.serialization.StorylyModelSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization goes through StorylyModelSerializer rather than a plugin-generated serializer, so
 * that class, not the constructor list below, decides how these properties are written and read,
 * and which of them are.
 */
@Serializable(StorylyModelSerializer::class)
data class StorylyLayerItem(
    val type: String,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    val centerX: Float?,
    val centerY: Float?,
    val rotation: Float,
    val layerId: String,
    val storylyLayer: BaseLayer,
    val startTime: Long?,
    val endTime: Long?,
    val animationScheme: AnimationScheme?
) {

    /**
     * Uses the default synchronized lazy, so the first getPoint call builds one Point and every
     * later call, even from another thread, receives that same object. As a body property it is
     * left out of equals, hashCode, toString and copy, and each new StorylyLayerItem, including
     * the one built by copyWithLayer, starts with its own unbuilt cache.
     */
    private val pointCache = lazy { Point() }

    /**
     * Returns the one shared, mutable Point rather than a new one each time; it starts at (0, 0),
     * nothing in this class writes to it, and coordinates set by one caller are seen by every
     * later caller on this item.
     */
    fun getPoint(): Point = pointCache.value

    // Copies this item together with a fresh copy of its layer; null when the layer type is not supported.
    internal fun copyWithLayer(): StorylyLayerItem? {
        // Branches are tried from top to bottom and the first matching is-check wins, so if one of
        // these layer classes extends another, the subclass branch must stay above its parent's or
        // the copy would be built as the parent type. Each branch passes the old values by named
        // argument; a property left out of an argument list gets whatever the constructor
        // supplies, so a property added to a layer class must also be added to its branch here to
        // survive copying. The result is nullable because of the else branch.
        val storylyCopyLayer = when (storylyLayer) {
            is StorylyLayerCtaItem -> {
                // The new payload receives the same pairedProduct reference, so unless its
                // constructor copies it, both payloads point at one product object. The six
                // purchase-flow texts (purchase, cart, back, success, checkout, total) recur in
                // several branches below and are passed one by one, so a new text of that kind has
                // to be added to each.
                StorylyLayerCtaItem(
                    buttonText = storylyLayer.buttonText,
                    textColor = storylyLayer.textColor,
                    iconColor = storylyLayer.iconColor,
                    color = storylyLayer.color,
                    text = storylyLayer.text,
                    isBoldText = storylyLayer.isBoldText,
                    isItalicText = storylyLayer.isItalicText,
                    pairedProduct = storylyLayer.pairedProduct,
                    isBoldPriceText = storylyLayer.isBoldPriceText,
                    isItalicPriceText = storylyLayer.isItalicPriceText,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    actionUrl = storylyLayer.actionUrl,
                )
            }

            is StorylyLayerVideoItem -> {
                // Shares many property names with StorylyLayerCtaItem but is matched by its own
                // branch, so editing one of the two argument lists leaves the other unchanged; it
                // adds button geometry (corner radius, text size, height, width, horizontal
                // gravity) and background and border colours.
                StorylyLayerVideoItem(
                    buttonText = storylyLayer.buttonText,
                    buttonCornerRadius = storylyLayer.buttonCornerRadius,
                    textColor = storylyLayer.textColor,
                    buttonTextSize = storylyLayer.buttonTextSize,
                    backgroundColor = storylyLayer.backgroundColor,
                    borderColor = storylyLayer.borderColor,
                    buttonHeight = storylyLayer.buttonHeight,
                    buttonWidth = storylyLayer.buttonWidth,
                    buttonHorizontalGravity = storylyLayer.buttonHorizontalGravity,
                    isBoldPriceText = storylyLayer.isBoldPriceText,
                    isItalicPriceText = storylyLayer.isItalicPriceText,
                    pairedProduct = storylyLayer.pairedProduct,
                    isBoldText = storylyLayer.isBoldText,
                    isItalicText = storylyLayer.isItalicText,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    actionUrl = storylyLayer.actionUrl,
                )
            }

            is StorylyTextLayer -> {
                // Both textFontName and font are passed through as the original holds them,
                // together with lineCount, lineHeight and the alignment and background-type
                // settings; no value is derived in this branch.
                StorylyTextLayer(
                    text = storylyLayer.text,
                    lineHeight = storylyLayer.lineHeight,
                    fontSize = storylyLayer.fontSize,
                    lineCount = storylyLayer.lineCount,
                    textColor = storylyLayer.textColor,
                    textHorizontalAlignment = storylyLayer.textHorizontalAlignment,
                    textBackgroundType = storylyLayer.textBackgroundType,
                    textVerticalAlignment = storylyLayer.textVerticalAlignment,
                    textSpanColor = storylyLayer.textSpanColor,
                    textFontName = storylyLayer.textFontName,
                    font = storylyLayer.font,
                    textStyle = storylyLayer.textStyle,
                )
            }

            is ImageLayerItem -> {
                // Passes emojiCodes and the button styling values; StorylyImageLayer in the next
                // branch is a separate class matched separately with a different argument list, so
                // the two are not interchangeable.
                ImageLayerItem(
                    emojiCodes = storylyLayer.emojiCodes,
                    buttonText = storylyLayer.buttonText,
                    buttonTextSize = storylyLayer.buttonTextSize,
                    buttonCornerRadius = storylyLayer.buttonCornerRadius,
                    buttonColor = storylyLayer.buttonColor,
                    textColor = storylyLayer.textColor,
                    bgColor = storylyLayer.bgColor,
                    buttonBorderColor = storylyLayer.buttonBorderColor,
                    buttonHorizontalGravity = storylyLayer.buttonHorizontalGravity,
                )
            }

            is StorylyImageLayer -> {
                // Both imageUrl and imagePath are passed, so the copy holds the same values for
                // each; isBackground, productData, the sales-price and price visibility flags and
                // maxVariantCount are carried over as well.
                StorylyImageLayer(
                    sizing = storylyLayer.sizing,
                    position = storylyLayer.position,
                    contentMode = storylyLayer.contentMode,
                    imageUrl = storylyLayer.imageUrl,
                    imagePath = storylyLayer.imagePath,
                    backgroundColor = storylyLayer.backgroundColor,
                    gradientColors = storylyLayer.gradientColors,
                    borderRadius = storylyLayer.borderRadius,
                    actionUrl = storylyLayer.actionUrl,
                    isBackground = storylyLayer.isBackground,
                    altText = storylyLayer.altText,
                    productData = storylyLayer.productData,
                    isProductSalesPriceVisible = storylyLayer.isProductSalesPriceVisible,
                    isProductPriceVisible = storylyLayer.isProductPriceVisible,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    maxVariantCount = storylyLayer.maxVariantCount,
                )
            }

            is TwoOptionLayerItem -> {
                // The vote state (leftVoteCount, rightVoteCount, selectedOption, hasSelected) is
                // passed along with the styling, so the copy holds whatever counts and selection
                // the original has at the moment of copying; customData is handed over as the same
                // reference.
                TwoOptionLayerItem(
                    leftVoteCount = storylyLayer.leftVoteCount,
                    rightVoteCount = storylyLayer.rightVoteCount,
                    leftOptionText = storylyLayer.leftOptionText,
                    rightOptionText = storylyLayer.rightOptionText,
                    pollText = storylyLayer.pollText,
                    sdkScale = storylyLayer.sdkScale,
                    theme = storylyLayer.theme,
                    selectedOption = storylyLayer.selectedOption,
                    hasSelected = storylyLayer.hasSelected,
                    pollTextColor = storylyLayer.pollTextColor,
                    pollBackgroundColor = storylyLayer.pollBackgroundColor,
                    leftOptionTextColor = storylyLayer.leftOptionTextColor,
                    rightOptionTextColor = storylyLayer.rightOptionTextColor,
                    leftOptionBackgroundColor = storylyLayer.leftOptionBackgroundColor,
                    rightOptionBackgroundColor = storylyLayer.rightOptionBackgroundColor,
                    leftOptionBorderColor = storylyLayer.leftOptionBorderColor,
                    rightOptionBorderColor = storylyLayer.rightOptionBorderColor,
                    percentageTextColor = storylyLayer.percentageTextColor,
                    percentageBarColor = storylyLayer.percentageBarColor,
                    isPollTextBold = storylyLayer.isPollTextBold,
                    isPollTextItalic = storylyLayer.isPollTextItalic,
                    isOptionTextBold = storylyLayer.isOptionTextBold,
                    isOptionTextItalic = storylyLayer.isOptionTextItalic,
                    isResultVisible = storylyLayer.isResultVisible,
                    customData = storylyLayer.customData,
                )
            }

            is CountdownLayer -> {
                // end and notificationEnd are passed exactly as read, together with
                // notificationMessage and outlink; no time value is recomputed when the copy is
                // made.
                CountdownLayer(
                    title = storylyLayer.title,
                    theme = storylyLayer.theme,
                    end = storylyLayer.end,
                    notificationEnd = storylyLayer.notificationEnd,
                    notificationMessage = storylyLayer.notificationMessage,
                    outlink = storylyLayer.outlink,
                    sdkScale = storylyLayer.sdkScale,
                    hasTitle = storylyLayer.hasTitle,
                    countDownTextFontColor = storylyLayer.countDownTextFontColor,
                    backgroundColor = storylyLayer.backgroundColor,
                    textColor = storylyLayer.textColor,
                    toastBackgroundColor = storylyLayer.toastBackgroundColor,
                    countDownBorderColor = storylyLayer.countDownBorderColor,
                    isBold = storylyLayer.isBold,
                    isItalic = storylyLayer.isItalic,
                )
            }

            is QuizLayerItem -> {
                // Answer state travels with the quiz: selectedOption, isUnanswered and
                // isRightAnswer come from the original. optionCount and quizOptionTexts are passed
                // separately, and nothing here checks that they agree.
                QuizLayerItem(
                    theme = storylyLayer.theme,
                    optionCornerRadius = storylyLayer.optionCornerRadius,
                    quizText = storylyLayer.quizText,
                    quizOptionTexts = storylyLayer.quizOptionTexts,
                    optionCount = storylyLayer.optionCount,
                    sdkScale = storylyLayer.sdkScale,
                    selectedOption = storylyLayer.selectedOption,
                    isUnanswered = storylyLayer.isUnanswered,
                    textColor = storylyLayer.textColor,
                    correctAnswerBorderColor = storylyLayer.correctAnswerBorderColor,
                    wrongAnswerBorderColor = storylyLayer.wrongAnswerBorderColor,
                    backgroundColor = storylyLayer.backgroundColor,
                    questionTextFontColor = storylyLayer.questionTextFontColor,
                    noAnswerBorderColor = storylyLayer.noAnswerBorderColor,
                    noAnswerBackgroundColor = storylyLayer.noAnswerBackgroundColor,
                    optionBackgroundColor = storylyLayer.optionBackgroundColor,
                    optionTextFontColor = storylyLayer.optionTextFontColor,
                    correctAnswerBorderBackgroundColor = storylyLayer.correctAnswerBorderBackgroundColor,
                    wrongAnswerBorderBackgroundColor = storylyLayer.wrongAnswerBorderBackgroundColor,
                    isRightAnswer = storylyLayer.isRightAnswer,
                    isVertical = storylyLayer.isVertical,
                    isQuestionTextBold = storylyLayer.isQuestionTextBold,
                    isQuestionTextItalic = storylyLayer.isQuestionTextItalic,
                    isOptionTextBold = storylyLayer.isOptionTextBold,
                    isOptionTextItalic = storylyLayer.isOptionTextItalic,
                )
            }

            is PollLayerItem -> {
                // Selection state (selectedOption, hasSelected) is passed as in the two-option
                // branch, together with optionCount, emojiCode and the question and option
                // colours.
                PollLayerItem(
                    title = storylyLayer.title,
                    theme = storylyLayer.theme,
                    emojiCode = storylyLayer.emojiCode,
                    optionCount = storylyLayer.optionCount,
                    sdkScale = storylyLayer.sdkScale,
                    selectedOption = storylyLayer.selectedOption,
                    hasSelected = storylyLayer.hasSelected,
                    textColor = storylyLayer.textColor,
                    selectedColor = storylyLayer.selectedColor,
                    optionBackgroundColor = storylyLayer.optionBackgroundColor,
                    optionTextFontColor = storylyLayer.optionTextFontColor,
                    optionBorderColor = storylyLayer.optionBorderColor,
                    questionTextFontColor = storylyLayer.questionTextFontColor,
                    isQuestionTextBold = storylyLayer.isQuestionTextBold,
                    isQuestionTextItalic = storylyLayer.isQuestionTextItalic,
                    isOptionTextBold = storylyLayer.isOptionTextBold,
                )
            }

            is StorylyLayerLinkItem -> {
                // isBoldPriceText and isBoldPriceText2 are two distinct properties, as are
                // titleAreaColor and titleAreaColor2, and each is filled from its own counterpart,
                // so the paired names must not be merged when editing. Price, discountRate and
                // isOldPriceActive travel with productData and the product title and image flags.
                StorylyLayerLinkItem(
                    title = storylyLayer.title,
                    theme = storylyLayer.theme,
                    outlink = storylyLayer.outlink,
                    tooltipPlacement = storylyLayer.tooltipPlacement,
                    iconColor = storylyLayer.iconColor,
                    textColor = storylyLayer.textColor,
                    color = storylyLayer.color,
                    strokeColor = storylyLayer.strokeColor,
                    pairedProduct = storylyLayer.pairedProduct,
                    isBoldPriceText = storylyLayer.isBoldPriceText,
                    price = storylyLayer.price,
                    discountRate = storylyLayer.discountRate,
                    isOldPriceActive = storylyLayer.isOldPriceActive,
                    isBoldText = storylyLayer.isBoldText,
                    isItalicText = storylyLayer.isItalicText,
                    isBoldPriceText2 = storylyLayer.isBoldPriceText2,
                    isItalicPriceText = storylyLayer.isItalicPriceText,
                    priceTextColor = storylyLayer.priceTextColor,
                    titleTextColor = storylyLayer.titleTextColor,
                    priceAreaColor = storylyLayer.priceAreaColor,
                    titleAreaColor = storylyLayer.titleAreaColor,
                    borderRadius = storylyLayer.borderRadius,
                    oldPriceTextColor = storylyLayer.oldPriceTextColor,
                    titleAreaColor2 = storylyLayer.titleAreaColor2,
                    priceAreaTextColor = storylyLayer.priceAreaTextColor,
                    productData = storylyLayer.productData,
                    showProductTitle = storylyLayer.showProductTitle,
                    showProductImage = storylyLayer.showProductImage,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    maxVariantCount = storylyLayer.maxVariantCount,
                )
            }

            is ProductLayerItem -> {
                // action and isRedirectOutlink are passed together, as are isDiscountActive,
                // discountRate and isOldPriceActive; none of these is recomputed here from
                // pairedProduct. The button styling and purchase texts follow.
                ProductLayerItem(
                    imageUrl = storylyLayer.imageUrl,
                    backgroundColor = storylyLayer.backgroundColor,
                    buttonText = storylyLayer.buttonText,
                    buttonHeight = storylyLayer.buttonHeight,
                    isBoldPriceText = storylyLayer.isBoldPriceText,
                    isItalicPriceText = storylyLayer.isItalicPriceText,
                    pairedProduct = storylyLayer.pairedProduct,
                    isDiscountActive = storylyLayer.isDiscountActive,
                    discountRate = storylyLayer.discountRate,
                    isOldPriceActive = storylyLayer.isOldPriceActive,
                    isBoldText = storylyLayer.isBoldText,
                    isItalicText = storylyLayer.isItalicText,
                    priceTextColor = storylyLayer.priceTextColor,
                    titleTextColor = storylyLayer.titleTextColor,
                    priceAreaColor = storylyLayer.priceAreaColor,
                    titleAreaColor = storylyLayer.titleAreaColor,
                    action = storylyLayer.action,
                    borderRadius = storylyLayer.borderRadius,
                    buttonBorderColor = storylyLayer.buttonBorderColor,
                    buttonBorderCornerRadius = storylyLayer.buttonBorderCornerRadius,
                    buttonTextSize = storylyLayer.buttonTextSize,
                    buttonTextColor = storylyLayer.buttonTextColor,
                    isRedirectOutlink = storylyLayer.isRedirectOutlink,
                    buttonBackgroundColor = storylyLayer.buttonBackgroundColor,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    maxVariantCount = storylyLayer.maxVariantCount,
                )
            }

            is StorylyProductListLayer -> {
                // staticProducts and productData are each passed as the same reference read from
                // the original, so if they are mutable collections, the copy and the original see
                // each other's changes unless the constructor copies them.
                StorylyProductListLayer(
                    bgColor = storylyLayer.bgColor,
                    borderColor = storylyLayer.borderColor,
                    textColor = storylyLayer.textColor,
                    buttonBgColor = storylyLayer.buttonBgColor,
                    oldPriceColor = storylyLayer.oldPriceColor,
                    catalogButtonText = storylyLayer.catalogButtonText,
                    isProductTitleVisible = storylyLayer.isProductTitleVisible,
                    staticProducts = storylyLayer.staticProducts,
                    productData = storylyLayer.productData,
                    isProductSalesPriceVisible = storylyLayer.isProductSalesPriceVisible,
                    isProductPriceVisible = storylyLayer.isProductPriceVisible,
                    purchaseButtonText = storylyLayer.purchaseButtonText,
                    successButtonCartText = storylyLayer.successButtonCartText,
                    successButtonBackText = storylyLayer.successButtonBackText,
                    successMessage = storylyLayer.successMessage,
                    checkoutButtonText = storylyLayer.checkoutButtonText,
                    totalText = storylyLayer.totalText,
                    maxVariantCount = storylyLayer.maxVariantCount,
                )
            }

            is PromoCodeLayerItem -> {
                // promoCode and isCode2Copy are passed with the theme, corner radius, background,
                // text and tick colours and isBold.
                PromoCodeLayerItem(
                    promoCode = storylyLayer.promoCode,
                    theme = storylyLayer.theme,
                    optionCornerRadius = storylyLayer.optionCornerRadius,
                    backgroundColor = storylyLayer.backgroundColor,
                    textColor = storylyLayer.textColor,
                    tickColor = storylyLayer.tickColor,
                    isCode2Copy = storylyLayer.isCode2Copy,
                    isBold = storylyLayer.isBold,
                )
            }

            is ShapeLayerItem -> {
                // Passes the input settings (placeholder, maxLength, inputFontSize, input colours)
                // along with the title and button colours, sdkScale and customData; maxLength goes
                // through without any range check here.
                ShapeLayerItem(
                    theme = storylyLayer.theme,
                    borderRadius = storylyLayer.borderRadius,
                    title = storylyLayer.title,
                    hasTitle = storylyLayer.hasTitle,
                    inputPlaceholder = storylyLayer.inputPlaceholder,
                    isTitleBold = storylyLayer.isTitleBold,
                    isTitleItalic = storylyLayer.isTitleItalic,
                    titleColor = storylyLayer.titleColor,
                    titleBackgroundColor = storylyLayer.titleBackgroundColor,
                    inputTextColor = storylyLayer.inputTextColor,
                    inputBackgroundColor = storylyLayer.inputBackgroundColor,
                    inputBorderColor = storylyLayer.inputBorderColor,
                    placeholderTextColor = storylyLayer.placeholderTextColor,
                    buttonTextColor = storylyLayer.buttonTextColor,
                    buttonBackgroundColor = storylyLayer.buttonBackgroundColor,
                    backgroundColor = storylyLayer.backgroundColor,
                    borderColor = storylyLayer.borderColor,
                    customData = storylyLayer.customData,
                    sdkScale = storylyLayer.sdkScale,
                    maxLength = storylyLayer.maxLength,
                    inputFontSize = storylyLayer.inputFontSize,
                )
            }

            is VideoLayer -> {
                // The URL and path values for both the video and its thumbnail are passed, plus
                // videoType, sizing and position, so the copy names exactly the same media
                // sources.
                VideoLayer(
                    sizing = storylyLayer.sizing,
                    position = storylyLayer.position,
                    videoUrl = storylyLayer.videoUrl,
                    videoPath = storylyLayer.videoPath,
                    thumbnailUrl = storylyLayer.thumbnailUrl,
                    thumbnailPath = storylyLayer.thumbnailPath,
                    videoType = storylyLayer.videoType,
                )
            }

            is AdLayerItem -> {
                // Built with no arguments: nothing is read from the original ad payload, so the
                // copy holds only what the no-argument constructor sets.
                AdLayerItem()
            }

            is StorylyLayerTextItem -> {
                // A different class from StorylyTextLayer above and matched in its own branch;
                // only text, link, textColor and backgroundColor are passed.
                StorylyLayerTextItem(
                    text = storylyLayer.text,
                    link = storylyLayer.link,
                    textColor = storylyLayer.textColor,
                    backgroundColor = storylyLayer.backgroundColor,
                )
            }

            is GenericLayerItem -> GenericLayerItem.copyOf(storylyLayer)
            else -> null
        }

        // Null arrives here from the else branch, or from GenericLayerItem.copyOf if that can
        // return null; every other branch constructs an object. Stopping here is required because
        // storylyLayer is non-nullable, and after this check storylyCopyLayer is smart-cast to
        // non-null.
        if (storylyCopyLayer == null) {
            // Any payload class not listed above ends here, and no exception is thrown, so callers
            // needing a copy must handle null themselves.
            return null
        }

        // Reuses every frame, timing and identity value as read, including the same layerId and
        // the same animationScheme reference, and swaps in only the new payload. The data-class
        // equals also compares storylyLayer, so the copy equals the original only if the payload
        // class defines value equality.
        return StorylyLayerItem(
            type = this.type,
            x = this.x,
            y = this.y,
            w = this.w,
            h = this.h,
            centerX = this.centerX,
            centerY = this.centerY,
            rotation = this.rotation,
            layerId = this.layerId,
            storylyLayer = storylyCopyLayer,
            startTime = this.startTime,
            endTime = this.endTime,
            animationScheme = this.animationScheme
        )
    }
}
