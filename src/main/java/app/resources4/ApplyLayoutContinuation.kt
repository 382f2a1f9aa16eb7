package app.resources4

import app.settings.AccountConfig

/** Told the result of [ProcessOutHelper.fetchGatewayConfigurations]: the payment methods, or the failure. */
interface ApplyLayoutContinuation {
    fun onSuccess(paymentMethods: List<AccountConfig>)

    fun onError(throwable: Exception?)
}
