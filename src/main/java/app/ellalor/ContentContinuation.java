/*
 * Resume state for EllaLorViewModel.hasMultiplePagesOrSlots: on resume it records the value and
 * calls that method again with itself and a null first argument, returning whatever that call
 * returns.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class ContentContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public CustoContent first;
    public CustoContent second;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public ContentContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31, so a value of 1 becomes 0x80000001 and the field turns negative.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.hasMultiplePagesOrSlots(null, this);
    }
}
