/*
 * Writes the text typed into one address field back into the view model's screen state. Each
 * watcher has a fixed index chosen by its owner. On every change, afterTextChanged reads the
 * current AddressEditionScreenState from the view model's uiState holder, copies it with one
 * UserAddress property replaced by the new text, and in most cases sets one matching ErrorInput
 * entry to the empty string. It then stores the result as the new state. The other two callbacks
 * do nothing.
 */
package app.cart;

import android.text.Editable;
import android.text.TextWatcher;

import flow.StateHolder;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * Selects which address property and which error entry this watcher writes; values 0 to 7 have
     * their own branches, and any other value, negatives included, takes the default branch.
     */
    public final int index;
    /**
     * The owner is asked for its view model on every text change, not once at construction.
     */
    public final AddressEditionBottomSheet owner;

    public FieldTextWatcher(AddressEditionBottomSheet owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.index) {
            case 0:  {
                AddressFormViewModel viewModel = this.owner.getViewModel();
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                String value = String.valueOf(s);
                // Every branch builds a whole new state object and writes it to this holder.
                StateHolder stateFlowImpl = viewModel.uiState;
                AddressEditionScreenState currentState = (AddressEditionScreenState) stateFlowImpl.getValue();
                // The last argument of each copy$default call is a bit mask in which a set bit
                // keeps that parameter's current value. 32766 is all fifteen bits except bit 0, so
                // only UserAddress position 0 takes the new text. ErrorInput mask 507 is nine bits
                // minus bit 2, so only error position 2 becomes "".
                stateFlowImpl.setValue(AddressEditionScreenState.copy$default(currentState, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState.userAddress, value, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 32766),
                        ErrorInput.copy$default(currentState.errorInput, null, null, "", null, null, null, null, null, null, 507), 511));
                return;
            }
            case 1:  {
                AddressFormViewModel viewModel2 = this.owner.getViewModel();
                String value2 = String.valueOf(s);
                StateHolder stateFlowImpl2 = viewModel2.uiState;
                AddressEditionScreenState currentState2 = (AddressEditionScreenState) stateFlowImpl2.getValue();
                // 32765 clears bit 1, so property position 1 changes; 503 clears bit 3, so error
                // position 3 is emptied.
                stateFlowImpl2.setValue(AddressEditionScreenState.copy$default(currentState2, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState2.userAddress, null, value2, null, null, null, null, null, null, null, null, null, null, false, false, false, 32765),
                        ErrorInput.copy$default(currentState2.errorInput, null, null, null, "", null, null, null, null, null, 503), 511));
                return;
            }
            case 2:  {
                AddressFormViewModel viewModel3 = this.owner.getViewModel();
                String value3 = String.valueOf(s);
                StateHolder stateFlowImpl3 = viewModel3.uiState;
                AddressEditionScreenState currentState3 = (AddressEditionScreenState) stateFlowImpl3.getValue();
                // 32639 is 32767 minus 128, which clears bit 7 for property position 7; 447 is 511
                // minus 64, which empties error position 6.
                stateFlowImpl3.setValue(AddressEditionScreenState.copy$default(currentState3, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState3.userAddress, null, null, null, null, null, null, null, value3, null, null, null, null, false, false, false, 32639),
                        ErrorInput.copy$default(currentState3.errorInput, null, null, null, null, null, null, "", null, null, 447), 511));
                return;
            }
            case 3:  {
                AddressFormViewModel viewModel4 = this.owner.getViewModel();
                String value4 = String.valueOf(s);
                StateHolder stateFlowImpl4 = viewModel4.uiState;
                AddressEditionScreenState currentState4 = (AddressEditionScreenState) stateFlowImpl4.getValue();
                // 32703 clears bit 6 for property position 6; 383 clears bit 7 for error position
                // 7.
                stateFlowImpl4.setValue(AddressEditionScreenState.copy$default(currentState4, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState4.userAddress, null, null, null, null, null, null, value4, null, null, null, null, null, false, false, false, 32703),
                        ErrorInput.copy$default(currentState4.errorInput, null, null, null, null, null, null, null, "", null, 383), 511));
                return;
            }
            case 4:  {
                AddressFormViewModel viewModel5 = this.owner.getViewModel();
                String value5 = String.valueOf(s);
                StateHolder stateFlowImpl5 = viewModel5.uiState;
                AddressEditionScreenState currentState5 = (AddressEditionScreenState) stateFlowImpl5.getValue();
                // 31743 clears bit 10 for property position 10. No ErrorInput copy is built here:
                // null is passed, with outer mask 1535 instead of 511.
                stateFlowImpl5.setValue(AddressEditionScreenState.copy$default(currentState5, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState5.userAddress, null, null, null, null, null, null, null, null, null, null, value5, null, false, false, false, 31743), null, 1535));
                return;
            }
            case 5:  {
                AddressFormViewModel viewModel6 = this.owner.getViewModel();
                String value6 = String.valueOf(s);
                StateHolder stateFlowImpl6 = viewModel6.uiState;
                AddressEditionScreenState currentState6 = (AddressEditionScreenState) stateFlowImpl6.getValue();
                stateFlowImpl6.setValue(AddressEditionScreenState.copy$default(currentState6, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState6.userAddress, null, null, value6, null, null, null, null, null, null, null, null, null, false, false, false, 32763),
                        ErrorInput.copy$default(currentState6.errorInput, null, null, null, null, "", null, null, null, null, 495), 511));
                return;
            }
            case 6:  {
                AddressFormViewModel viewModel7 = this.owner.getViewModel();
                String value7 = String.valueOf(s);
                StateHolder stateFlowImpl7 = viewModel7.uiState;
                AddressEditionScreenState currentState7 = (AddressEditionScreenState) stateFlowImpl7.getValue();
                // 30719 clears bit 11 for property position 11; as with index 4, no ErrorInput
                // copy is built and the outer mask is 1535.
                stateFlowImpl7.setValue(AddressEditionScreenState.copy$default(currentState7, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState7.userAddress, null, null, null, null, null, null, null, null, null, null, null, value7, false, false, false, 30719), null, 1535));
                return;
            }
            case 7:  {
                AddressFormViewModel viewModel8 = this.owner.getViewModel();
                String value8 = String.valueOf(s);
                StateHolder stateFlowImpl8 = viewModel8.uiState;
                AddressEditionScreenState currentState8 = (AddressEditionScreenState) stateFlowImpl8.getValue();
                // 32759 clears bit 3 for property position 3; 510 clears bit 0 for error position
                // 0.
                stateFlowImpl8.setValue(AddressEditionScreenState.copy$default(currentState8, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState8.userAddress, null, null, null, value8, null, null, null, null, null, null, null, null, false, false, false, 32759),
                        ErrorInput.copy$default(currentState8.errorInput, "", null, null, null, null, null, null, null, null, 510), 511));
                return;
            }
            default:  {
                AddressFormViewModel viewModel9 = this.owner.getViewModel();
                String value9 = String.valueOf(s);
                StateHolder stateFlowImpl9 = viewModel9.uiState;
                AddressEditionScreenState currentState9 = (AddressEditionScreenState) stateFlowImpl9.getValue();
                // 32751 clears bit 4 for property position 4; 509 clears bit 1 for error position
                // 1.
                stateFlowImpl9.setValue(AddressEditionScreenState.copy$default(currentState9, null, null, null, null, null, false, null, null,
                        UserAddress.copy$default(currentState9.userAddress, null, null, null, null, value9, null, null, null, null, null, null, null, false, false, false, 32751),
                        ErrorInput.copy$default(currentState9.errorInput, null, "", null, null, null, null, null, null, null, 509), 511));
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every index returns at once; this watcher acts only after the text has changed.
        switch (this.index) {
            case 0: 
                return;
            case 1: 
                return;
            case 2: 
                return;
            case 3: 
                return;
            case 4: 
                return;
            case 5: 
                return;
            case 6: 
                return;
            case 7: 
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // As in beforeTextChanged, every branch returns without acting, so no work happens here on
        // each keystroke.
        switch (this.index) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            default:
                return;
        }
    }
}
