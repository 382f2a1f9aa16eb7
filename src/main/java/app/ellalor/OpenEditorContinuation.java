/*
 * Resume state for the static EllaLorActivity.submitEdition, tied to one activity. Resuming stores
 * the value, sets bit 31 of suspendFlags and calls submitEdition(activity, null, this), returning
 * its result.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity;

public final class OpenEditorContinuation extends BaseContinuation {
    public Object result;
    public final EllaLorActivity activity;
    public int suspendFlags;

    public OpenEditorContinuation(EllaLorActivity ellaLorActivity, Continuation completion) {
        super(completion);
        this.activity = ellaLorActivity;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // The static call gets the stored activity passed in explicitly.
        return EllaLorActivity.submitEdition(this.activity, null, this);
    }
}
