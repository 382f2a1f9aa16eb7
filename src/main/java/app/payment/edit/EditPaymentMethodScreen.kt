/*
 * Holds everything the edit-payment sheet renders. The title and card line are ready-made strings,
 * and the logo comes either from a resource id or from a URL.
 */
package app.payment.edit

import com.lanbedor.feature.payment.vendors.AlternativeVendor

data class EditPaymentMethodScreen(
    val alternativeVendors: List<AlternativeVendor>,
    val isCreditCard: Boolean,
    val paymentMethodTitle: String,
    val creditCardLastDigits: String,
    val btnPrimaryText: String,
    val alternativeVendorLogoUrl: String?,
    val alternativeVendorLogoResource: Int?,
    val isLoading: Boolean
) {
    /**
     * Builds the starting state: no alternative vendors and isLoading set to true. The view model
     * creates its initial state through this constructor with named arguments.
     */
    constructor(isCreditCard: Boolean,
                paymentMethodTitle: String,
                creditCardLastDigits: String,
                btnPrimaryText: String,
                alternativeVendorLogoUrl: String? = null,
                alternativeVendorLogoResource: Int? = null): this(emptyList(),
        isCreditCard,
        paymentMethodTitle,
        creditCardLastDigits,
        btnPrimaryText,
        alternativeVendorLogoUrl,
        alternativeVendorLogoResource,
        true)

}
