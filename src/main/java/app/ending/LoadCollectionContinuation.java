package app.ending;

import java.util.Collection;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import app.upload.service.UploadBinder;

// Suspension state of EndingActivityBase.uploadSelectedAddons.
public final class LoadCollectionContinuation extends InterceptedContinuation {
    public EndingActivityBase L$0;
    public UploadBinder L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Collection L$6;
    public Object result;
    public int label;
    /**
     * The owning activity, fixed at construction; it is the first argument when re-entering.
     */
    public final EndingActivityBase this$0;

    public LoadCollectionContinuation(EndingActivityBase endingActivityBase, Continuation continuation) {
        super(continuation);
        this.this$0 = endingActivityBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EndingActivityBase.uploadSelectedAddons(this.this$0, null, null, this);
    }
}
