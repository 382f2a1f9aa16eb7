/*
 * The promo code part of FilledCartState: its text, the total discount string and whether the
 * action is enabled.
 */
package cart

data class PromoCodeState(
    val promoCodeText: String,
    val promoCodeTotalDiscount: String,
    val actionEnabled: Boolean
){
    override fun toString(): String {
        return "PromoCodeState(promoCodeText=$promoCodeText, promoCodeTotalDiscount=$promoCodeTotalDiscount, actionEnabled=$actionEnabled)"
    }
}
