/*
 * Holds the views of the email block as one value: the constructor stores each view as given, and
 * getRoot hands back the outer layout. The block has two text fields, each wrapped in its own
 * TextInputLayout, one for the address and one for its confirmation, so code that fills or checks
 * the block reaches both through this object instead of looking views up.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The email block of the cart's address sheet (e-mail and its confirmation), shown to guests.
 */
public final class EmailBlockBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextInputLayout confirmEmailAddressInput;
    public final TextInputLayout emailAddressInput;
    public final ConstraintLayout emailBlockLayout;
    public final TextInputEditText inputEditConfirmEmail;
    public final TextInputEditText inputEditEmailAddress;
    public final int kind;

    public EmailBlockBinding(ConstraintLayout root, TextInputLayout confirmEmailAddressInput, TextInputLayout emailAddressInput,
            ConstraintLayout emailBlockLayout, TextInputEditText inputEditConfirmEmail, TextInputEditText inputEditEmailAddress, int kind) {
        this.root = root;
        this.confirmEmailAddressInput = confirmEmailAddressInput;
        this.emailAddressInput = emailAddressInput;
        this.emailBlockLayout = emailBlockLayout;
        this.inputEditConfirmEmail = inputEditConfirmEmail;
        this.inputEditEmailAddress = inputEditEmailAddress;
        this.kind = kind;
    }

    /**
     * Returns root, not emailBlockLayout, although both are ConstraintLayouts; root is the view
     * the ViewBinding contract exposes as the block's top.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
