/*
 * Back-press handler whose action is chosen by kind: 0 finishes the inbox activity, 1 calls a
 * function with this callback, 2 works on a fragment manager's back stack, and any other value
 * pops a NavController.
 */
package app.inbox;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.lanbedor.inbox.NotificationInboxActivity;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Starts disabled. The target must match the kind, because handleOnBackPressed casts it by
     * kind and a mismatch throws ClassCastException.
     */
    public BackPressCallback(Object target, int kind) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Enabled from the start, with kind 0.
     */
    public BackPressCallback(NotificationInboxActivity target) {
        super(true);
        this.kind = 0;
        this.target = target;
    }

    /**
     * Kind 1; the caller sets the enabled flag.
     */
    public BackPressCallback(Function1 function1, boolean enabled) {
        super(enabled);
        this.kind = 1;
        this.target = function1;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ((NotificationInboxActivity) this.target).finish();
                return;
            case 1:
                ((Function1) this.target).invoke(this);
                return;
            case 2:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Pending transactions run first; back then pops the fragment back stack when it has
                // entries.
                fragmentManager.executePendingTransactions();
                // With an empty back stack nothing is popped, yet the press is still consumed by
                // this enabled callback.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
                return;
            // Any kind other than 0, 1 or 2 expects a NavController target.
            default:
                ((NavController) this.target).popBackStack();
                return;
        }
    }
}
