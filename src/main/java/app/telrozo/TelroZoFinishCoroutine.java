/*
 * Suspension frame for TelroZoActivity.applyChanges holding only a label and the last result;
 * invokeSuspend marks the label's high bit and re-enters the static applyChanges with a null
 * argument and this frame.
 */
package app.telrozo;

import com.lanbedor.kustom.ui.telroZo.TelroZoActivity;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class TelroZoFinishCoroutine extends BaseContinuation {
    public int label;
    public Object result;
    public final TelroZoActivity activity;

    public TelroZoFinishCoroutine(TelroZoActivity telroZoActivity, Continuation continuation2) {
        super(continuation2);
        this.activity = telroZoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return TelroZoActivity.applyChanges(this.activity, null, this);
    }
}
