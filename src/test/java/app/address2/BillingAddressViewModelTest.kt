/*
 * Tests the billing form's view model. Built with no billing address, it reuses the shipping
 * address and passes validation. Built with a billing address whose zip code is empty, it fails
 * validation and sets an error only on that field.
 */
package app.address2

import android.app.Application
import com.lanbedor.feature.cart.model.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The billing address form starts from the shipping address and requires its six fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingAddressViewModelTest {

    /**
     * Every field the first test validates is filled, so validation of this address alone
     * succeeds.
     */
    private val shipping = Address(
        firstName = "Ada", lastName = "Lovelace", address1 = "12 rue de la Paix", zipCode = "75002",
        city = "Paris", countryName = "France", countryTag = "FRA",
    )

    @Test
    fun withoutBillingAddressTheShippingAddressIsUsedAndValid() {
        // A null billing address sets the same-as-delivery flag and makes billingAddress the
        // shipping one, hence zip code 75002.
        val model = BillingAddressViewModel(shipping, null)
        assertEquals(true, model.state.value.isAddressSameAsDelivery)
        assertEquals("75002", model.billingAddress?.zipCode)
        assertTrue(model.validateFields(RuntimeEnvironment.getApplication()))
        // An empty error string means the field passed validation.
        assertEquals("", model.state.value.zipCodeError)
    }

    @Test
    fun emptyZipCodeIsRefusedWithItsOwnError() {
        // The empty zip code and the added company make this address differ from the shipping one,
        // so the flag is false.
        val model = BillingAddressViewModel(shipping, shipping.copy(zipCode = "", company = "ACME"))
        assertEquals(false, model.state.value.isAddressSameAsDelivery)
        assertFalse(model.validateFields(RuntimeEnvironment.getApplication()))
        assertEquals("This field is required.", model.state.value.zipCodeError)
        // Errors are kept per field: the city is still filled, so its error stays empty.
        assertEquals("", model.state.value.cityError)
    }
}
