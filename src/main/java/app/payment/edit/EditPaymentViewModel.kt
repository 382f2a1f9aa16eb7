/*
 * Builds the edit sheet's first screen state from the given payment method and exposes it as a
 * read-only StateFlow. Credit card and one-click methods get card wording, with the display name
 * placed in the card line. Every other type takes its title, logo URL and logo resource from the
 * method itself. Every initial state is a loading state, and creating the model starts a gateway
 * configuration fetch.
 */
package app.payment.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.payment.R
import app.payment.sync.SyncRepository
import app.resources4.ProcessOutHelper
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.vendors.AlternativeVendor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditPaymentViewModel(
    application: Application,
    val cart: Cart,
    val paymentMethod: PaymentMethod,
    val paymentMethodId: String?
) :
    AndroidViewModel(application) {
    /**
     * Other code in the module can post new states here. screenState is the same flow object typed
     * read-only, so it carries those updates to the sheet.
     */
    internal val mutableScreenState: MutableStateFlow<EditPaymentMethodScreen>
    val screenState: StateFlow<EditPaymentMethodScreen>
    val alternativeVendorList = mutableListOf<AlternativeVendor>()

    init {
        val ctx = getApplication<Application>()

        // For example, a ONE_CLICK method gives isCreditCard true and the change-card-number
        // button text, exactly as CREDIT_CARD does.
        val initialState = when (paymentMethod.type) {
            PaymentMethod.Type.CREDIT_CARD,
            PaymentMethod.Type.ONE_CLICK ->
                EditPaymentMethodScreen(
                    isCreditCard = true,
                    paymentMethodTitle = ctx.getString(R.string.payment_credit_card_title),
                    creditCardLastDigits = ctx.getString(
                        R.string.recap_credit_card,
                        paymentMethod.displayName
                    ),
                    btnPrimaryText = ctx.getString(R.string.change_credit_card_number)
                )

            else ->
                EditPaymentMethodScreen(
                    isCreditCard = false,
                    paymentMethodTitle = paymentMethod.displayName.orEmpty(),
                    creditCardLastDigits = "",
                    btnPrimaryText = ctx.getString(R.string.switch_to_credit_card_payment),
                    alternativeVendorLogoUrl = paymentMethod.logoUrl,
                    alternativeVendorLogoResource = paymentMethod.logoResource
                )
        }

        mutableScreenState = MutableStateFlow(initialState)
        screenState = mutableScreenState

        // This runs after both flow properties are assigned, so the repository receives a view
        // model whose screenState is already set.
        val syncRepository = SyncRepository(this)
        ProcessOutHelper.fetchGatewayConfigurations(syncRepository)

    }

}
