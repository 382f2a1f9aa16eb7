/*
 * Hosts the address editor that CountdownView opens. It reads the order id, order country,
 * broadcast flag, optional title and an AddressFragmentLoader from the Intent, creates an
 * UpdateAddressPresenter and shows the AddressFragment built from the loader. Saving addresses is
 * delegated to that presenter, and activity results are forwarded to the fragment. returnResult
 * hands the chosen address back with RESULT_OK before finishing.
 */
package com.valnoro.polabox.utils.countdown

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.payment.address.AddressFragment
import com.valnoro.polabox.payment.address.AddressResult
import com.valnoro.polabox.payment.address.home.AddressHomeListener
import com.valnoro.polabox.payment.PaymentPresenter

class UpdateAddressActivity : AppCompatActivity(), UpdateAddressView, AddressHomeListener {

    private var addressFragment: AddressFragment? = null

    private lateinit var presenter: UpdateAddressPresenter

    override fun onClose() {
        finish()
    }

    /**
     * Suspends until presenter.saveAddresses returns; the outcome arrives through onSuccess or
     * onFailure.
     */
    override suspend fun saveAddresses(
        shippingAddress: Address,
        billingAddress: Address,
        onSuccess: (AddressResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        presenter.saveAddresses(shippingAddress, billingAddress, onSuccess, onFailure)
    }

    override fun returnResult(address: Address) {
        // The result Intent names this class but only carries data for setResult; the address
        // travels under the "address" key.
        Intent(this, UpdateAddressActivity::class.java).apply {
            putExtra("address", address)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /**
     * UpdateAddressPresenter is returned directly, so it must be a PaymentPresenter.
     */
    override fun getPaymentPresenter(): PaymentPresenter {
        return presenter
    }

    override fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(supportFragmentManager, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        addressFragment?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Activity creation
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)

        handleIntent(intent)
    }

    /**
     * A null intent returns true without creating the presenter or the fragment. Missing extras or
     * a missing loader finish the activity and return false. A missing order id or order country
     * throws IllegalArgumentException.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null)
            return true

        val extras = intent.extras
        if (extras == null) {
            finish()
            return false
        }

        if (extras.containsKey(TITLE_KEY)) {
            title = extras.getString(TITLE_KEY)
        }

        presenter = UpdateAddressPresenter(
            this,
            intent.getStringExtra(ORDER_ID_KEY) ?: throw IllegalArgumentException("Parameter ORDER_ID is mandatory"),
            intent.getStringExtra(ORDER_COUNTRY_KEY) ?: throw IllegalArgumentException("Parameter ORDER_COUNTRY is mandatory"),
            intent.getBooleanExtra(BROADCAST_KEY, false)
        )

        // The loader only carries data; createAddressFragment builds the fragment here, on the
        // receiving side.
        addressFragment = extras.getParcelable<AddressFragmentLoader>(FRAGMENT_KEY).let {
            it?.createAddressFragment()
        }
        if (addressFragment == null) {
            finish()
            return false
        }

        supportFragmentManager.m().let {
            it.s(android.R.id.content, addressFragment!!)
            it.j()
        }

        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent runs the full setup again, replacing both the presenter and the
        // fragment.
        handleIntent(intent)
    }

    companion object {
        private const val FRAGMENT_KEY = "UpdateAddressActivity.fragment"
        private const val TITLE_KEY = "UpdateAddressActivity.title"
        private const val ORDER_ID_KEY = "UpdateAddressActivity.orderId"
        private const val ORDER_COUNTRY_KEY = "UpdateAddressActivity.orderCountry"
        private const val BROADCAST_KEY = "UpdateAddressActivity.broadcast"

        /**
         * The keys stay private constants and are exposed through getters, so senders such as
         * CountdownView use the same strings.
         */
        val fragmentKey
            get() = FRAGMENT_KEY

        val orderIdKey
            get() = ORDER_ID_KEY

        val orderCountryKey
            get() = ORDER_COUNTRY_KEY

        val broadcastKey
            get() = BROADCAST_KEY
    }
}
