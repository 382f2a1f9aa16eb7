package promo

/** Which help section of the promo sheet is unfolded. */
sealed interface PromoCodeFAQSection {
    /** All sections are folded. */
    data object None : PromoCodeFAQSection

    /** How promo codes work. */
    data object PromoCode : PromoCodeFAQSection

    /** How gift cards work. */
    data object GiftCard : PromoCodeFAQSection
}
