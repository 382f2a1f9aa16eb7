/*
 * Gathers the address sheet's views in one object, so code that fills or reads the form reaches
 * each field through a final reference instead of looking views up. The constructor only stores
 * what it is given, and getRoot returns the top view for whoever attaches the sheet. Most form
 * fields come as a pair: a TextInputLayout that carries the label and any error, and the edit text
 * inside it that carries the value. The email fields are not held directly but through the nested
 * EmailBlockBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the cart's address sheet (layout address_edition_bottom_sheet); the email block is
 * its own binding. The root is also the sheet's scroll view.
 */
public final class FragmentAddressBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextInputLayout addressInput;
    public final MaterialButton btnSaveAndContinue;
    /**
     * Changing the visibility of a ConstraintLayout Group changes it for every view the group
     * references, so the fields it lists can be shown or hidden in one call.
     */
    public final Group cityCountryZipGroup;
    public final TextInputLayout cityInput;
    public final TextInputLayout companyInput;
    public final TextInputLayout complementAddressInput;
    public final TextInputLayout countryInput;
    /**
     * A nested binding rather than a view: its own getRoot gives the email block's top layout, and
     * its two fields are reached through it.
     */
    public final EmailBlockBinding emailBlock;
    public final TextInputLayout firstNameInput;
    public final TextInputEditText inputEditAddress;
    public final TextInputEditText inputEditCity;
    public final TextInputEditText inputEditCompany;
    public final TextInputEditText inputEditComplementAddress;
    /**
     * Unlike the other fields, the country is a MaterialAutoCompleteTextView, which can offer a
     * dropdown of choices as the user types rather than free text only.
     */
    public final MaterialAutoCompleteTextView inputEditCountry;
    public final TextInputEditText inputEditFirstName;
    public final TextInputEditText inputEditLastName;
    public final TextInputEditText inputEditPhoneNumber;
    public final TextInputEditText inputEditPostalCode;
    public final TextInputLayout lastNameInput;
    public final CircularProgressIndicator loader;
    public final TextInputLayout phoneNumberInput;
    public final TextInputLayout postalCodeInput;
    public final NestedScrollView scrollView;
    public final TextView tvAddAddressInfo;

    /**
     * Parameters follow field order, root first and then the views alphabetically by name; many
     * share a type, so swapping two TextInputLayouts or two edit texts still compiles but wires
     * the wrong view to a field.
     */
    public FragmentAddressBinding(NestedScrollView root, TextInputLayout addressInput, MaterialButton btnSaveAndContinue,
            Group cityCountryZipGroup, TextInputLayout cityInput, TextInputLayout companyInput,
            TextInputLayout complementAddressInput, TextInputLayout countryInput, EmailBlockBinding emailBlock,
            TextInputLayout firstNameInput, TextInputEditText inputEditAddress, TextInputEditText inputEditCity,
            TextInputEditText inputEditCompany, TextInputEditText inputEditComplementAddress,
            MaterialAutoCompleteTextView inputEditCountry, TextInputEditText inputEditFirstName,
            TextInputEditText inputEditLastName, TextInputEditText inputEditPhoneNumber,
            TextInputEditText inputEditPostalCode, TextInputLayout lastNameInput, CircularProgressIndicator loader,
            TextInputLayout phoneNumberInput, TextInputLayout postalCodeInput, NestedScrollView scrollView,
            TextView tvAddAddressInfo) {
        this.root = root;
        this.addressInput = addressInput;
        this.btnSaveAndContinue = btnSaveAndContinue;
        this.cityCountryZipGroup = cityCountryZipGroup;
        this.cityInput = cityInput;
        this.companyInput = companyInput;
        this.complementAddressInput = complementAddressInput;
        this.countryInput = countryInput;
        this.emailBlock = emailBlock;
        this.firstNameInput = firstNameInput;
        this.inputEditAddress = inputEditAddress;
        this.inputEditCity = inputEditCity;
        this.inputEditCompany = inputEditCompany;
        this.inputEditComplementAddress = inputEditComplementAddress;
        this.inputEditCountry = inputEditCountry;
        this.inputEditFirstName = inputEditFirstName;
        this.inputEditLastName = inputEditLastName;
        this.inputEditPhoneNumber = inputEditPhoneNumber;
        this.inputEditPostalCode = inputEditPostalCode;
        this.lastNameInput = lastNameInput;
        this.loader = loader;
        this.phoneNumberInput = phoneNumberInput;
        this.postalCodeInput = postalCodeInput;
        this.scrollView = scrollView;
        this.tvAddAddressInfo = tvAddAddressInfo;
    }

    /**
     * Returns root, the NestedScrollView at the top of the sheet.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
