package app.checkout

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.R
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.cart.model.CartArticle
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.purchase.PaymentState

/**
 * The recap's first step: the contact details (tap to edit the profile), the shipping address and
 * the shipping speed (each tapped to change it), then the payment block (its billing address tapped
 * to change it). A pickup point chosen again comes back through [pickupPointClickListener].
 */
@Composable
fun RecapBody(
    items: List<CartArticle>,
    totalPrice: String?,
    paymentState: PaymentState,
    addresses: Addresses?,
    userProfile: EmailState,
    editProfileClickListener: () -> Unit,
    pickupPointClickListener: (Addresses) -> Unit,
    paymentClickListener: (Intent, PaymentMethod) -> Unit,
    shippingState: ShippingSectionState = ShippingSectionState(),
    shippingAddressClickListener: () -> Unit = {},
    shippingSpeedClickListener: () -> Unit = {},
    billingAddressClickListener: () -> Unit = {},
    paymentSectionClickListener: () -> Unit = {},
    paymentSection: PaymentSectionState = PaymentSectionState(),
) {
    Column {
        Text(stringResource(R.string.recap_contact_infos), fontWeight = FontWeight.Bold)
        Column(Modifier.clickable(onClick = editProfileClickListener).padding(vertical = 8.dp)) {
            Text(userProfile.fullName)
            Text(userProfile.emailUser)
        }
        Text(stringResource(R.string.recap_shipping_address), fontWeight = FontWeight.Bold)
        val shipping = addresses?.shippingAddress
        Column(Modifier.clickable(onClick = shippingAddressClickListener).padding(vertical = 8.dp)) {
            if (shipping == null) Text(stringResource(R.string.recap_add_an_address)) else AddressLines(shipping)
        }
        val speed = shippingState.shippingSpeedState
        if (speed.title.isNotEmpty()) Column(Modifier.clickable(onClick = shippingSpeedClickListener).padding(vertical = 8.dp)) {
            Text(speed.title)
            Text(speed.deliveryDate)
        }
        Payment(items, totalPrice, paymentState, addresses, paymentClickListener, billingAddressClickListener, paymentSectionClickListener, paymentSection)
    }
}

/**
 * The payment block: articles and total, the billing address and the known payment methods. A
 * tapped method opens the payment screen again (the host's own intent) with that method; the
 * section's action ([paymentSectionClickListener]) adds a method or changes the chosen one, which the
 * view model's [paymentSection] recaps.
 */
@Composable
fun Payment(
    items: List<CartArticle>,
    totalPrice: String?,
    paymentState: PaymentState,
    addresses: Addresses?,
    paymentClickListener: (Intent, PaymentMethod) -> Unit,
    billingAddressClickListener: () -> Unit = {},
    paymentSectionClickListener: () -> Unit = {},
    paymentSection: PaymentSectionState = PaymentSectionState(),
) {
    val activity = LocalContext.current as? Activity
    Column {
        Text("${items.sumOf { it.quantity }} × ${totalPrice.orEmpty()}")
        addresses?.billingAddress?.let {
            Column(Modifier.clickable(onClick = billingAddressClickListener)) {
                Text(stringResource(R.string.recap_billing_address), fontWeight = FontWeight.Bold)
                AddressLines(it)
            }
        }
        val methods = listOfNotNull(paymentState.currentPaymentMethod, paymentState.paidPaymentMethod).distinct()
        // The view model's recap of the chosen method: an alternative one tells where the payment goes on.
        (paymentSection.paymentMethodSubsectionState as? PaymentRecapText)?.message?.let { Text(it) }
        Text(
            stringResource(if (methods.isEmpty()) R.string.recap_add_a_payment_method else R.string.recap_edit),
            Modifier.clickable(onClick = paymentSectionClickListener).padding(vertical = 8.dp)
        )
        methods.forEach { method ->
            Text(
                method.displayName ?: method.type.name,
                Modifier.clickable(enabled = activity != null) { paymentClickListener(Intent(activity!!.intent), method) }
                    .padding(vertical = 8.dp)
            )
        }
    }
}

@Composable
private fun AddressLines(address: Address) {
    Text(listOfNotNull(address.firstName, address.lastName, address.company).joinToString(" "))
    Text(address.address1.orEmpty())
    Text(listOfNotNull(address.zipCode, address.city, address.countryName).joinToString(" "))
}
