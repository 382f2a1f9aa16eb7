/*
 * Holds the views of the address edit sheet as final fields, stored by the constructor as given,
 * with getRoot returning the outer ConstraintLayout. The sheet shows an address as three text
 * lines (name, street, and zip code with city and country) along with two buttons.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the address edit sheet (layout edit_address_bottom_sheet) that the sheet fills in.
 */
public final class FragmentEditAddressBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final TextView tvAddress;
    public final TextView tvFullName;
    public final TextView tvZipcodeCityCountry;
    public final int kind;

    /**
     * Both buttons are MaterialButton and all three lines are TextView, so the compiler cannot
     * catch two swapped arguments of the same type.
     */
    public FragmentEditAddressBottomSheetBinding(ConstraintLayout root, MaterialButton btnPrimary, MaterialButton btnSecondary, TextView tvAddress, TextView tvFullName, TextView tvZipcodeCityCountry, int kind) {
        this.root = root;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.tvAddress = tvAddress;
        this.tvFullName = tvFullName;
        this.tvZipcodeCityCountry = tvZipcodeCityCountry;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
