package com.lanbedor.feature.payment.purchase

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.payment.ui.CreditCardBottomSheet
import app.payment.ui.PaymentMethodCallback
import app.resources.R
import app.session.ApiStateManager
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.methods.PaymentMethod
import lifecycle.JsonUtils
import java.util.Locale

/**
 * The checkout's payment step: the amount to pay and the billing address, with the card sheet on
 * top. The card entered there (or, for a free order, the FREE method) goes back to the recap as
 * its payment method (RESULT_OK, "payment_method"), where it is paid through the gateway; leaving
 * the screen cancels.
 */
class CardPaymentActivity : AppCompatActivity(), PaymentMethodCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A free order has nothing to pay by card: it goes back at once as the FREE method.
        if (intent.getDoubleExtra("amount", 0.0) == 0.0) {
            onPaymentMethodSelected(PaymentMethod(null, type = PaymentMethod.Type.FREE))
            return
        }
        val address = intent.getStringExtra("billing_address")?.let { JsonUtils.fromJson(Address::class.java, it) }
        val amount = String.format(Locale.getDefault(), "%.2f %s", intent.getDoubleExtra("amount", 0.0), ApiStateManager.getCurrencyCode3())
        setContent {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.recap_payment_title), fontWeight = FontWeight.Bold)
                Text(amount, Modifier.padding(vertical = 8.dp))
                address?.let {
                    Text(stringResource(R.string.recap_billing_address), fontWeight = FontWeight.Bold)
                    Text(listOfNotNull(it.firstName, it.lastName, it.company).joinToString(" "))
                    Text(it.address1.orEmpty())
                    Text(listOfNotNull(it.zipCode, it.city, it.countryName).joinToString(" "))
                }
                Button(onClick = ::showCardSheet, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.switch_to_credit_card_payment))
                }
            }
        }
        // The sheet opens at once on first creation; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) showCardSheet()
    }

    private fun showCardSheet() {
        CreditCardBottomSheet().show(supportFragmentManager, "credit_card_bottom_sheet_tag")
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        setResult(RESULT_OK, Intent().putExtra("payment_method", JsonUtils.toJson(paymentMethod)))
        finish()
    }
}
