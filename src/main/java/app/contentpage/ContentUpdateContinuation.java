/*
 * Saved-state frame for CustoContentRepository.applyLayout. The repository, a PhotoItem, a string,
 * a flag and other locals are kept here while the call is suspended, and resuming calls
 * applyLayout again with this frame.
 */
package app.contentpage;

import app.coroutines.BaseContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;

public final class ContentUpdateContinuation extends BaseContinuation {
    public final CustoContentRepository owner;
    public Object result;
    public CustoContentRepository repository;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public PhotoItem photoItem;
    public String L$7;
    public boolean Z$0;
    public int resultFlags;

    public ContentUpdateContinuation(CustoContentRepository custoContentRepository, Continuation continuation) {
        super(continuation);
        this.owner = custoContentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        // The first argument is null here; the resumed call takes what it needs from this frame.
        return this.owner.applyLayout(null, this);
    }
}
