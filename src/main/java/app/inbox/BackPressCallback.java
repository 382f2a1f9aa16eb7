package app.inbox;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.lanbedor.inbox.NotificationInboxActivity;

import v3.CustoRepository;

/**
 * One callback class serves several targets. The kind value decides what back does, so the target
 * must be of the type that kind casts to, or handleOnBackPressed throws ClassCastException.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Starts disabled, so back is ignored until the caller enables it.
     */
    public BackPressCallback(Object target, int kind) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Enabled from the start; back always finishes the inbox activity.
     */
    public BackPressCallback(NotificationInboxActivity target) {
        super(true);
        this.kind = 0;
        this.target = target;
    }

    public BackPressCallback(jh.k function1, boolean enabled) {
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
                ((jh.k) this.target).invoke(this);
                return;
            case 2:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                fragmentManager.x(true);
                if (fragmentManager.h.isEnabled()) {
                    fragmentManager.P();
                    return;
                } else {
                    fragmentManager.g.c();
                    return;
                }
            // Any kind other than 0, 1 or 2 expects a CustoRepository target.
            default:
                ((CustoRepository) this.target).n();
                return;
        }
    }
}
