/*
 * Holds the views of the billing address edit sheet, passed in already found, with a
 * NestedScrollView as the root that ViewBinding returns. The fields cover the name, company,
 * address, city, zip, VAT and country inputs with their layouts, the same-address switch, the save
 * button and the progress loader. Four getters give some of these views a second name.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of billing_address_edition_bottom_sheet. */
class AddressBinding(
    private val rootView: NestedScrollView,
    val btnSaveAndContinue: MaterialButton,
    val circularProgressLoader: CircularProgressIndicator,
    val constraintGroup: Group,
    val inputCountry: TextInputLayout,
    val inputEditAddress: TextInputEditText,
    val inputEditCity: TextInputEditText,
    val inputEditCompany: TextInputEditText,
    val inputEditCountry: MaterialAutoCompleteTextView,
    val inputEditFirstName: TextInputEditText,
    val inputEditLastName: TextInputEditText,
    val inputEditVat: TextInputEditText,
    val inputEditZipCode: TextInputEditText,
    val inputLayoutAddress: TextInputLayout,
    val inputLayoutCity: TextInputLayout,
    val inputLayoutCompany: TextInputLayout,
    val inputLayoutFirstName: TextInputLayout,
    val inputLayoutLastName: TextInputLayout,
    val inputLayoutVat: TextInputLayout,
    val inputLayoutZipCode: TextInputLayout,
    val switchSameAddress: SwitchCompat,
    val tvAddCompanyInfo: TextView,
    val tvTitle: TextView,
    val viewDivider: View,
) : ViewBinding {
    /**
     * The root keeps its concrete NestedScrollView type, so callers need no cast.
     */
    override fun getRoot(): NestedScrollView = rootView

    // The form's other names for the same views.
    val switchSameAsDelivery: SwitchCompat get() = switchSameAddress
    val buttonSave: MaterialButton get() = btnSaveAndContinue
    /**
     * inputLayoutCountry and inputCountry are one layout. Its edit text is inputEditCountry, which
     * autoCompleteCountry also returns.
     */
    val inputLayoutCountry: TextInputLayout get() = inputCountry
    val autoCompleteCountry: MaterialAutoCompleteTextView get() = inputEditCountry
}
