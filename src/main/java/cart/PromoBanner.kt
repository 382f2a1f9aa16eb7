package cart

import androidx.compose.ui.text.AnnotatedString

/** The banner above the cart's totals: a sync error, the free-shipping incentive or the promo code. */
interface PromoBanner

/** An article failed to synchronize. */
object SyncErrorBanner : PromoBanner {
    override fun toString() = "SyncError"
}

/** How much more to spend to get the free-shipping code. */
data class IncentiveBanner(val text: AnnotatedString) : PromoBanner

/** The free-shipping code to drag onto the cart. */
data class PromoCodeBanner(val text: AnnotatedString) : PromoBanner
