package promo

/** The server accepted the code typed in the promo sheet; the sheet closes on it. */
data object PromoCodeSubmitted
