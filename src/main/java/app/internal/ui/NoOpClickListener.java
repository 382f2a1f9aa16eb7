/*
 * Click listener whose two shared instances, DISMISS_CLICK and IGNORE_CLICK, both return without
 * acting on a click. Any other mode reaches the default branch, where throw null raises a
 * NullPointerException.
 */
package app.internal.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener DISMISS_CLICK = new NoOpClickListener(0);
    public static final NoOpClickListener IGNORE_CLICK = new NoOpClickListener(1);
    public final int mode;

    public NoOpClickListener(int mode) {
        this.mode = mode;
    }

    private void onPressDown(View view) {
    }

    private void onPressUp(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                throw null;
        }
    }
}
