package app.payment.sync

import app.payment.edit.EditPaymentViewModel
import app.resources4.ApplyLayoutContinuation
import app.settings.AccountConfig
import com.lanbedor.feature.payment.vendors.AlternativeVendor

/** The last fetched gateway configurations by id, for the vendor the user then picks. */
internal val gatewayConfigurations = mutableMapOf<String, AccountConfig>()

/**
 * Receives the alternative payment configurations for the edit sheet: the enabled ones become the
 * vendors to switch to (gateway logo and name) and the loader ends; a failure ends it with none.
 */
class SyncRepository(private val viewModel: EditPaymentViewModel) : ApplyLayoutContinuation {
    override fun onSuccess(paymentMethods: List<AccountConfig>) {
        val vendors = paymentMethods.filter { it.enabled }.map { config ->
            AlternativeVendor(config.id, config.gateway?.third as String? ?: "", config.gateway?.second as String? ?: config.name)
        }
        paymentMethods.forEach { gatewayConfigurations[it.id] = it }
        viewModel.alternativeVendorList.clear()
        viewModel.alternativeVendorList.addAll(vendors)
        viewModel.mutableScreenState.value = viewModel.mutableScreenState.value.copy(alternativeVendors = vendors, isLoading = false)
    }

    override fun onError(throwable: Exception?) {
        viewModel.mutableScreenState.value = viewModel.mutableScreenState.value.copy(alternativeVendors = emptyList(), isLoading = false)
    }
}
