package app.peltedor.layer

import android.graphics.Point
import app.story.serialization.PeltedorModelSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization goes through PeltedorModelSerializer, not a generated serializer. A new constructor
 * property is read or written only if that serializer handles it.
 */
@Serializable(PeltedorModelSerializer::class)
data class PeltedorLayerItem(
    val type: String,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    val centerX: Float?,
    val centerY: Float?,
    val rotation: Float,
    val layerId: String,
    val peltedorLayer: BaseLayer,
    val startTime: Long?,
    val endTime: Long?,
    val animationScheme: AnimationScheme?
) {

    /**
     * This is declared in the body, so it is left out of equals, hashCode, toString and the
     * data-class copy. Every instance, copies included, creates its own Point on first access. The
     * default lazy mode is synchronized, so concurrent first calls still yield one Point.
     */
    private val pointCache = lazy { Point() }

    /**
     * Every call returns the same mutable Point. A caller that writes x or y changes it for every
     * other holder of this item.
     */
    fun getPoint(): Point = pointCache.value

    // Copies this item together with a fresh copy of its layer; null when the layer type is not supported.
    internal fun copyWithLayer(): PeltedorLayerItem? {
        // The first matching `is` branch wins, so a subtype placed after its supertype would be
        // copied as the supertype and lose its extra fields. Smart casts inside each branch rely
        // on peltedorLayer being a non-open val declared in this module. Making it var, open or
        // custom-gettered would stop them compiling.
        val peltedorCopyLayer = when (peltedorLayer) {
            is PeltedorLayerCtaItem -> {
                // Only the named arguments are carried over. Any constructor parameter left out
                // falls back to its default in the copy, so a property added to a layer class must
                // also be added to its branch here.
                PeltedorLayerCtaItem(
                    buttonText = peltedorLayer.buttonText,
                    textColor = peltedorLayer.textColor,
                    iconColor = peltedorLayer.iconColor,
                    color = peltedorLayer.color,
                    text = peltedorLayer.text,
                    isBoldText = peltedorLayer.isBoldText,
                    isItalicText = peltedorLayer.isItalicText,
                    pairedProduct = peltedorLayer.pairedProduct,
                    isBoldPriceText = peltedorLayer.isBoldPriceText,
                    isItalicPriceText = peltedorLayer.isItalicPriceText,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    actionUrl = peltedorLayer.actionUrl,
                )
            }

            is PeltedorLayerVideoItem -> {
                PeltedorLayerVideoItem(
                    buttonText = peltedorLayer.buttonText,
                    buttonCornerRadius = peltedorLayer.buttonCornerRadius,
                    textColor = peltedorLayer.textColor,
                    buttonTextSize = peltedorLayer.buttonTextSize,
                    backgroundColor = peltedorLayer.backgroundColor,
                    borderColor = peltedorLayer.borderColor,
                    buttonHeight = peltedorLayer.buttonHeight,
                    buttonWidth = peltedorLayer.buttonWidth,
                    buttonHorizontalGravity = peltedorLayer.buttonHorizontalGravity,
                    isBoldPriceText = peltedorLayer.isBoldPriceText,
                    isItalicPriceText = peltedorLayer.isItalicPriceText,
                    pairedProduct = peltedorLayer.pairedProduct,
                    isBoldText = peltedorLayer.isBoldText,
                    isItalicText = peltedorLayer.isItalicText,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    actionUrl = peltedorLayer.actionUrl,
                )
            }

            is PeltedorTextLayer -> {
                PeltedorTextLayer(
                    text = peltedorLayer.text,
                    lineHeight = peltedorLayer.lineHeight,
                    fontSize = peltedorLayer.fontSize,
                    lineCount = peltedorLayer.lineCount,
                    textColor = peltedorLayer.textColor,
                    textHorizontalAlignment = peltedorLayer.textHorizontalAlignment,
                    textBackgroundType = peltedorLayer.textBackgroundType,
                    textVerticalAlignment = peltedorLayer.textVerticalAlignment,
                    textSpanColor = peltedorLayer.textSpanColor,
                    textFontName = peltedorLayer.textFontName,
                    font = peltedorLayer.font,
                    textStyle = peltedorLayer.textStyle,
                )
            }

            is ImageLayerItem -> {
                ImageLayerItem(
                    emojiCodes = peltedorLayer.emojiCodes,
                    buttonText = peltedorLayer.buttonText,
                    buttonTextSize = peltedorLayer.buttonTextSize,
                    buttonCornerRadius = peltedorLayer.buttonCornerRadius,
                    buttonColor = peltedorLayer.buttonColor,
                    textColor = peltedorLayer.textColor,
                    bgColor = peltedorLayer.bgColor,
                    buttonBorderColor = peltedorLayer.buttonBorderColor,
                    buttonHorizontalGravity = peltedorLayer.buttonHorizontalGravity,
                )
            }

            is PeltedorImageLayer -> {
                PeltedorImageLayer(
                    sizing = peltedorLayer.sizing,
                    position = peltedorLayer.position,
                    contentMode = peltedorLayer.contentMode,
                    imageUrl = peltedorLayer.imageUrl,
                    imagePath = peltedorLayer.imagePath,
                    backgroundColor = peltedorLayer.backgroundColor,
                    gradientColors = peltedorLayer.gradientColors,
                    borderRadius = peltedorLayer.borderRadius,
                    actionUrl = peltedorLayer.actionUrl,
                    isBackground = peltedorLayer.isBackground,
                    altText = peltedorLayer.altText,
                    productData = peltedorLayer.productData,
                    isProductSalesPriceVisible = peltedorLayer.isProductSalesPriceVisible,
                    isProductPriceVisible = peltedorLayer.isProductPriceVisible,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    maxVariantCount = peltedorLayer.maxVariantCount,
                )
            }

            is TwoOptionLayerItem -> {
                // Vote counts, selectedOption and hasSelected are passed through. The copy shows
                // the same voted state and totals as the original rather than a fresh poll.
                TwoOptionLayerItem(
                    leftVoteCount = peltedorLayer.leftVoteCount,
                    rightVoteCount = peltedorLayer.rightVoteCount,
                    leftOptionText = peltedorLayer.leftOptionText,
                    rightOptionText = peltedorLayer.rightOptionText,
                    pollText = peltedorLayer.pollText,
                    sdkScale = peltedorLayer.sdkScale,
                    theme = peltedorLayer.theme,
                    selectedOption = peltedorLayer.selectedOption,
                    hasSelected = peltedorLayer.hasSelected,
                    pollTextColor = peltedorLayer.pollTextColor,
                    pollBackgroundColor = peltedorLayer.pollBackgroundColor,
                    leftOptionTextColor = peltedorLayer.leftOptionTextColor,
                    rightOptionTextColor = peltedorLayer.rightOptionTextColor,
                    leftOptionBackgroundColor = peltedorLayer.leftOptionBackgroundColor,
                    rightOptionBackgroundColor = peltedorLayer.rightOptionBackgroundColor,
                    leftOptionBorderColor = peltedorLayer.leftOptionBorderColor,
                    rightOptionBorderColor = peltedorLayer.rightOptionBorderColor,
                    percentageTextColor = peltedorLayer.percentageTextColor,
                    percentageBarColor = peltedorLayer.percentageBarColor,
                    isPollTextBold = peltedorLayer.isPollTextBold,
                    isPollTextItalic = peltedorLayer.isPollTextItalic,
                    isOptionTextBold = peltedorLayer.isOptionTextBold,
                    isOptionTextItalic = peltedorLayer.isOptionTextItalic,
                    isResultVisible = peltedorLayer.isResultVisible,
                    customData = peltedorLayer.customData,
                )
            }

            is CountdownLayer -> {
                CountdownLayer(
                    title = peltedorLayer.title,
                    theme = peltedorLayer.theme,
                    end = peltedorLayer.end,
                    notificationEnd = peltedorLayer.notificationEnd,
                    notificationMessage = peltedorLayer.notificationMessage,
                    outlink = peltedorLayer.outlink,
                    sdkScale = peltedorLayer.sdkScale,
                    hasTitle = peltedorLayer.hasTitle,
                    countDownTextFontColor = peltedorLayer.countDownTextFontColor,
                    backgroundColor = peltedorLayer.backgroundColor,
                    textColor = peltedorLayer.textColor,
                    toastBackgroundColor = peltedorLayer.toastBackgroundColor,
                    countDownBorderColor = peltedorLayer.countDownBorderColor,
                    isBold = peltedorLayer.isBold,
                    isItalic = peltedorLayer.isItalic,
                )
            }

            is QuizLayerItem -> {
                // selectedOption, isUnanswered and isRightAnswer are passed through, so the copy
                // keeps the current answer state.
                QuizLayerItem(
                    theme = peltedorLayer.theme,
                    optionCornerRadius = peltedorLayer.optionCornerRadius,
                    quizText = peltedorLayer.quizText,
                    quizOptionTexts = peltedorLayer.quizOptionTexts,
                    optionCount = peltedorLayer.optionCount,
                    sdkScale = peltedorLayer.sdkScale,
                    selectedOption = peltedorLayer.selectedOption,
                    isUnanswered = peltedorLayer.isUnanswered,
                    textColor = peltedorLayer.textColor,
                    correctAnswerBorderColor = peltedorLayer.correctAnswerBorderColor,
                    wrongAnswerBorderColor = peltedorLayer.wrongAnswerBorderColor,
                    backgroundColor = peltedorLayer.backgroundColor,
                    questionTextFontColor = peltedorLayer.questionTextFontColor,
                    noAnswerBorderColor = peltedorLayer.noAnswerBorderColor,
                    noAnswerBackgroundColor = peltedorLayer.noAnswerBackgroundColor,
                    optionBackgroundColor = peltedorLayer.optionBackgroundColor,
                    optionTextFontColor = peltedorLayer.optionTextFontColor,
                    correctAnswerBorderBackgroundColor = peltedorLayer.correctAnswerBorderBackgroundColor,
                    wrongAnswerBorderBackgroundColor = peltedorLayer.wrongAnswerBorderBackgroundColor,
                    isRightAnswer = peltedorLayer.isRightAnswer,
                    isVertical = peltedorLayer.isVertical,
                    isQuestionTextBold = peltedorLayer.isQuestionTextBold,
                    isQuestionTextItalic = peltedorLayer.isQuestionTextItalic,
                    isOptionTextBold = peltedorLayer.isOptionTextBold,
                    isOptionTextItalic = peltedorLayer.isOptionTextItalic,
                )
            }

            is PollLayerItem -> {
                // selectedOption and hasSelected are passed through, so the copy starts in the
                // same answered state as the original.
                PollLayerItem(
                    title = peltedorLayer.title,
                    theme = peltedorLayer.theme,
                    emojiCode = peltedorLayer.emojiCode,
                    optionCount = peltedorLayer.optionCount,
                    sdkScale = peltedorLayer.sdkScale,
                    selectedOption = peltedorLayer.selectedOption,
                    hasSelected = peltedorLayer.hasSelected,
                    textColor = peltedorLayer.textColor,
                    selectedColor = peltedorLayer.selectedColor,
                    optionBackgroundColor = peltedorLayer.optionBackgroundColor,
                    optionTextFontColor = peltedorLayer.optionTextFontColor,
                    optionBorderColor = peltedorLayer.optionBorderColor,
                    questionTextFontColor = peltedorLayer.questionTextFontColor,
                    isQuestionTextBold = peltedorLayer.isQuestionTextBold,
                    isQuestionTextItalic = peltedorLayer.isQuestionTextItalic,
                    isOptionTextBold = peltedorLayer.isOptionTextBold,
                )
            }

            is PeltedorLayerLinkItem -> {
                PeltedorLayerLinkItem(
                    title = peltedorLayer.title,
                    theme = peltedorLayer.theme,
                    outlink = peltedorLayer.outlink,
                    tooltipPlacement = peltedorLayer.tooltipPlacement,
                    iconColor = peltedorLayer.iconColor,
                    textColor = peltedorLayer.textColor,
                    color = peltedorLayer.color,
                    strokeColor = peltedorLayer.strokeColor,
                    pairedProduct = peltedorLayer.pairedProduct,
                    isBoldPriceText = peltedorLayer.isBoldPriceText,
                    price = peltedorLayer.price,
                    discountRate = peltedorLayer.discountRate,
                    isOldPriceActive = peltedorLayer.isOldPriceActive,
                    isBoldText = peltedorLayer.isBoldText,
                    isItalicText = peltedorLayer.isItalicText,
                    isBoldPriceText2 = peltedorLayer.isBoldPriceText2,
                    isItalicPriceText = peltedorLayer.isItalicPriceText,
                    priceTextColor = peltedorLayer.priceTextColor,
                    titleTextColor = peltedorLayer.titleTextColor,
                    priceAreaColor = peltedorLayer.priceAreaColor,
                    titleAreaColor = peltedorLayer.titleAreaColor,
                    borderRadius = peltedorLayer.borderRadius,
                    oldPriceTextColor = peltedorLayer.oldPriceTextColor,
                    titleAreaColor2 = peltedorLayer.titleAreaColor2,
                    priceAreaTextColor = peltedorLayer.priceAreaTextColor,
                    productData = peltedorLayer.productData,
                    showProductTitle = peltedorLayer.showProductTitle,
                    showProductImage = peltedorLayer.showProductImage,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    maxVariantCount = peltedorLayer.maxVariantCount,
                )
            }

            is ProductLayerItem -> {
                ProductLayerItem(
                    imageUrl = peltedorLayer.imageUrl,
                    backgroundColor = peltedorLayer.backgroundColor,
                    buttonText = peltedorLayer.buttonText,
                    buttonHeight = peltedorLayer.buttonHeight,
                    isBoldPriceText = peltedorLayer.isBoldPriceText,
                    isItalicPriceText = peltedorLayer.isItalicPriceText,
                    pairedProduct = peltedorLayer.pairedProduct,
                    isDiscountActive = peltedorLayer.isDiscountActive,
                    discountRate = peltedorLayer.discountRate,
                    isOldPriceActive = peltedorLayer.isOldPriceActive,
                    isBoldText = peltedorLayer.isBoldText,
                    isItalicText = peltedorLayer.isItalicText,
                    priceTextColor = peltedorLayer.priceTextColor,
                    titleTextColor = peltedorLayer.titleTextColor,
                    priceAreaColor = peltedorLayer.priceAreaColor,
                    titleAreaColor = peltedorLayer.titleAreaColor,
                    action = peltedorLayer.action,
                    borderRadius = peltedorLayer.borderRadius,
                    buttonBorderColor = peltedorLayer.buttonBorderColor,
                    buttonBorderCornerRadius = peltedorLayer.buttonBorderCornerRadius,
                    buttonTextSize = peltedorLayer.buttonTextSize,
                    buttonTextColor = peltedorLayer.buttonTextColor,
                    isRedirectOutlink = peltedorLayer.isRedirectOutlink,
                    buttonBackgroundColor = peltedorLayer.buttonBackgroundColor,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    maxVariantCount = peltedorLayer.maxVariantCount,
                )
            }

            is PeltedorProductListLayer -> {
                PeltedorProductListLayer(
                    bgColor = peltedorLayer.bgColor,
                    borderColor = peltedorLayer.borderColor,
                    textColor = peltedorLayer.textColor,
                    buttonBgColor = peltedorLayer.buttonBgColor,
                    oldPriceColor = peltedorLayer.oldPriceColor,
                    catalogButtonText = peltedorLayer.catalogButtonText,
                    isProductTitleVisible = peltedorLayer.isProductTitleVisible,
                    staticProducts = peltedorLayer.staticProducts,
                    productData = peltedorLayer.productData,
                    isProductSalesPriceVisible = peltedorLayer.isProductSalesPriceVisible,
                    isProductPriceVisible = peltedorLayer.isProductPriceVisible,
                    purchaseButtonText = peltedorLayer.purchaseButtonText,
                    successButtonCartText = peltedorLayer.successButtonCartText,
                    successButtonBackText = peltedorLayer.successButtonBackText,
                    successMessage = peltedorLayer.successMessage,
                    checkoutButtonText = peltedorLayer.checkoutButtonText,
                    totalText = peltedorLayer.totalText,
                    maxVariantCount = peltedorLayer.maxVariantCount,
                )
            }

            is PromoCodeLayerItem -> {
                PromoCodeLayerItem(
                    promoCode = peltedorLayer.promoCode,
                    theme = peltedorLayer.theme,
                    optionCornerRadius = peltedorLayer.optionCornerRadius,
                    backgroundColor = peltedorLayer.backgroundColor,
                    textColor = peltedorLayer.textColor,
                    tickColor = peltedorLayer.tickColor,
                    isCode2Copy = peltedorLayer.isCode2Copy,
                    isBold = peltedorLayer.isBold,
                )
            }

            is ShapeLayerItem -> {
                ShapeLayerItem(
                    theme = peltedorLayer.theme,
                    borderRadius = peltedorLayer.borderRadius,
                    title = peltedorLayer.title,
                    hasTitle = peltedorLayer.hasTitle,
                    inputPlaceholder = peltedorLayer.inputPlaceholder,
                    isTitleBold = peltedorLayer.isTitleBold,
                    isTitleItalic = peltedorLayer.isTitleItalic,
                    titleColor = peltedorLayer.titleColor,
                    titleBackgroundColor = peltedorLayer.titleBackgroundColor,
                    inputTextColor = peltedorLayer.inputTextColor,
                    inputBackgroundColor = peltedorLayer.inputBackgroundColor,
                    inputBorderColor = peltedorLayer.inputBorderColor,
                    placeholderTextColor = peltedorLayer.placeholderTextColor,
                    buttonTextColor = peltedorLayer.buttonTextColor,
                    buttonBackgroundColor = peltedorLayer.buttonBackgroundColor,
                    backgroundColor = peltedorLayer.backgroundColor,
                    borderColor = peltedorLayer.borderColor,
                    customData = peltedorLayer.customData,
                    sdkScale = peltedorLayer.sdkScale,
                    maxLength = peltedorLayer.maxLength,
                    inputFontSize = peltedorLayer.inputFontSize,
                )
            }

            is VideoLayer -> {
                VideoLayer(
                    sizing = peltedorLayer.sizing,
                    position = peltedorLayer.position,
                    videoUrl = peltedorLayer.videoUrl,
                    videoPath = peltedorLayer.videoPath,
                    thumbnailUrl = peltedorLayer.thumbnailUrl,
                    thumbnailPath = peltedorLayer.thumbnailPath,
                    videoType = peltedorLayer.videoType,
                )
            }

            is AdLayerItem -> {
                // No properties are passed, so this branch carries no state from the original into
                // the copy.
                AdLayerItem()
            }

            is PeltedorLayerTextItem -> {
                PeltedorLayerTextItem(
                    text = peltedorLayer.text,
                    link = peltedorLayer.link,
                    textColor = peltedorLayer.textColor,
                    backgroundColor = peltedorLayer.backgroundColor,
                )
            }

            is GenericLayerItem -> GenericLayerItem.copyOf(peltedorLayer)
            else -> null
        }

        // The whole item is dropped rather than returned with the original layer. This keeps a
        // copy from ever sharing its layer object with the source item, and callers must handle
        // the null.
        if (peltedorCopyLayer == null) {
            return null
        }

        // Position, size, rotation, timing and animation values are passed unchanged. Only
        // peltedorLayer is replaced. Building through the constructor also gives the copy its own
        // pointCache instead of the original's Point.
        return PeltedorLayerItem(
            type = this.type,
            x = this.x,
            y = this.y,
            w = this.w,
            h = this.h,
            centerX = this.centerX,
            centerY = this.centerY,
            rotation = this.rotation,
            layerId = this.layerId,
            peltedorLayer = peltedorCopyLayer,
            startTime = this.startTime,
            endTime = this.endTime,
            animationScheme = this.animationScheme
        )
    }
}
