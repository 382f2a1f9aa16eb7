/*
 * Routes a click on an OptinDialogView control: mode 0 goes to onPrimaryClick and any other mode
 * to onSecondaryClick, each receiving the owner and the clicked view.
 */
package app.internal.ui;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final OptinDialogView owner;

    public ViewClickListener(OptinDialogView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OptinDialogView.onPrimaryClick(owner, view);
                break;
            default:
                OptinDialogView.onSecondaryClick(owner, view);
                break;
        }
    }
}
