/*
 * Handles a click on one row of a list, with mode choosing the target. Mode 0 passes the row
 * position to ApplyLayoutsContinuation.onItemClick. Any other mode treats the payload as a
 * ChoiceAdapter, selects that row's choice in its picker when it differs from the current one, and
 * then dismisses the picker's popup.
 */
package app.internal.ui;

import android.view.View;

import app.picker.ChoiceAdapter;
import app.picker.ChoicePicker;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Object payload;
    public final int position;

    public DialogClickListener(int position, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ApplyLayoutsContinuation.onItemClick((ApplyLayoutsContinuation) this.payload, this.position);
                break;

            default:
                ChoiceAdapter holder = (ChoiceAdapter) this.payload;
                int currentPos = holder.selectedIndex;
                int clickPos = this.position;
                ChoicePicker dialog = holder.picker;
                // Clicking the row that is already selected skips select but still closes the
                // popup: with selectedIndex 2, a click on row 2 only dismisses.
                if (clickPos != currentPos) {
                    ChoicePicker.select(dialog, holder.choices[clickPos]);
                }
                dialog.popupDialog.dismiss();
                break;
        }
    }
}
