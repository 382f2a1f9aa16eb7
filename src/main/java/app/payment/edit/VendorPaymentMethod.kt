package app.payment.edit

import app.payment.sync.gatewayConfigurations
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.vendors.AlternativeVendor

/** The alternative method this vendor stands for, with its fetched gateway configuration. */
fun AlternativeVendor.toPaymentMethod() = PaymentMethod(
    displayName = name,
    logoUrl = imageUrl,
    type = PaymentMethod.Type.ALTERNATIVE,
    paymentConfiguration = gatewayConfigurations[id],
)
