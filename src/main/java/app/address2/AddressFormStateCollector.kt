/*
 * Applies one BillingAddressScreen snapshot to the sheet's views. It sets the same-as-shipping
 * switch and whether the address inputs are enabled, shows or hides the company and VAT inputs,
 * and shows the saving state and the per-field error messages. Each block checks again that the
 * sheet's binding is non-null, so a state that arrives after the view is gone leaves the views
 * alone.
 */
package app.address2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout

class AddressFormStateCollector(private val fragment: BillingAddressBottomSheet) {
    fun collect(state: BillingAddressScreen) {
        val same = state.isAddressSameAsDelivery
        // A null isAddressSameAsDelivery leaves the switch and the enabled state of the fields
        // unchanged.
        if (fragment.binding != null && same != null) {
            val checkbox = fragment.binding!!.switchSameAsDelivery as SwitchCompat
            checkbox.isChecked = same == true

            // Disable/enable fields based on "same as shipping" checkbox
            val fieldsEnabled = !same
            (fragment.binding!!.inputLayoutFirstName as TextInputLayout).isEnabled = fieldsEnabled
            (fragment.binding!!.inputLayoutLastName as TextInputLayout).isEnabled = fieldsEnabled
            (fragment.binding!!.inputLayoutAddress as TextInputLayout).isEnabled = fieldsEnabled
            (fragment.binding!!.inputLayoutCity as TextInputLayout).isEnabled = fieldsEnabled
            (fragment.binding!!.inputLayoutZipCode as TextInputLayout).isEnabled = fieldsEnabled
            (fragment.binding!!.inputLayoutCountry as TextInputLayout).isEnabled = fieldsEnabled
        }

        if (fragment.binding != null) {
            // While company info is showing, the add-company link is hidden and the company and
            // VAT inputs appear. Otherwise it is the reverse.
            val alwaysBusiness = state.isCompanyInfoShowing
            (fragment.binding!!.tvAddCompanyInfo as TextView).setVisibility(if (alwaysBusiness) View.GONE else View.VISIBLE)
            (fragment.binding!!.inputLayoutCompany as TextInputLayout).setVisibility(if (alwaysBusiness) View.VISIBLE else View.GONE)
            (fragment.binding!!.inputLayoutVat as TextInputLayout).setVisibility(if (alwaysBusiness) View.VISIBLE else View.GONE)
        }

        if (fragment.binding != null) {
            // The save button is disabled during a save so it can't start a second save, and the
            // progress indicator is visible only while isSaving is true.
            val saving = state.isSaving
            (fragment.binding!!.buttonSave as MaterialButton).isEnabled = !saving
            (fragment.binding!!.circularProgressLoader as CircularProgressIndicator).setVisibility(if (saving == true) View.VISIBLE else View.GONE)
        }

        if (fragment.binding != null) {
            BillingAddressBottomSheet.setLayoutError((fragment.binding!!.inputLayoutFirstName as TextInputLayout), state.firstNameError)
            BillingAddressBottomSheet.setLayoutError((fragment.binding!!.inputLayoutLastName as TextInputLayout), state.lastNameError)
            BillingAddressBottomSheet.setLayoutError((fragment.binding!!.inputLayoutAddress as TextInputLayout), state.addressError)
            BillingAddressBottomSheet.setLayoutError((fragment.binding!!.inputLayoutCity as TextInputLayout), state.cityError)
            BillingAddressBottomSheet.setLayoutError((fragment.binding!!.inputLayoutZipCode as TextInputLayout), state.zipCodeError)
            // The country field is handled inline instead of through setLayoutError. Error display
            // is turned on only when the message has at least one character.
            val countryErr = state.countryError
            val hasError = countryErr.length > 0
            (fragment.binding!!.inputLayoutCountry as TextInputLayout).setErrorEnabled(hasError)
            (fragment.binding!!.inputLayoutCountry as TextInputLayout).setError(countryErr)
        }
    }
}
