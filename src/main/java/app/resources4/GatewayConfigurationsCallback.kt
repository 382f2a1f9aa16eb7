/*
 * Takes the gateway configurations fetched from the ProcessOut API and passes a list of
 * AccountConfig entries to the given continuation; on failure it passes the exception on instead.
 * Each configuration is mapped with its gateway details wrapped in a ViewBinderHelper, and
 * configurations without a gateway are left out of the list.
 */
package app.resources4

import com.processout.sdk.api.model.response.POAllGatewayConfigurations
import com.processout.sdk.core.POFailure
import com.processout.sdk.core.ProcessOutCallback
import emoji.ViewBinderHelper
import app.settings.AccountConfig

class GatewayConfigurationsCallback(
    private val callback: ApplyLayoutContinuation,
) : ProcessOutCallback<POAllGatewayConfigurations> {

    override fun onSuccess(result: POAllGatewayConfigurations) {
        val paymentMethods = result
            .gatewayConfigurations
            .mapNotNull {
                // return@mapNotNull null skips only this entry, so if no entry has a gateway,
                // onSuccess receives an empty list.
                val gateway = it.gateway ?: return@mapNotNull null
                // Three known configuration ids get a fixed display name, and every other id shows
                // the gateway's own name. A missing configuration name becomes an empty string.
                AccountConfig(
                    id = it.id,
                    name = it.name.orEmpty(),
                    enabled = it.enabled,
                    defaultCurrency = it.defaultCurrency,
                    gateway = ViewBinderHelper(
                        gatewayName = gateway.name,
                        tags = gateway.tags,
                        displayName = when (it.id) {
                            "gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripebancontact" -> "Bancontact"
                            "gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripesofort" -> "Sofort"
                            "gway_conf_is7d4bxqem7eswvjluofaw7wzyo6gx24.paypalexpresscheckout" -> "Paypal"
                            else -> gateway.name
                        },
                        gatewayLogoUrl = gateway.logoUrl,
                    ),
                )
            }
        callback.onSuccess(paymentMethods)
    }

    override fun onFailure(
        message: String,
        code: POFailure.Code,
        invalidFields: List<POFailure.InvalidField>?,
        throwable: Exception?,
    ) {
        // Only the exception reaches the continuation, and it may be null; the message, code and
        // invalid fields are not passed on.
        callback.onError(throwable)
    }
}
