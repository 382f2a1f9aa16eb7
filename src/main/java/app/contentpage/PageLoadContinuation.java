/*
 * Frame for CustoContentRepository.getFrontCoverPage that stores only the resume value and flag
 * bits; resuming sets bit 31 of resultFlags and calls getFrontCoverPage again with this frame.
 */
package app.contentpage;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class PageLoadContinuation extends BaseContinuation {
    public final CustoContentRepository owner;
    public Object result;
    public int resultFlags;

    public PageLoadContinuation(CustoContentRepository custoContentRepository, Continuation continuation) {
        super(continuation);
        this.owner = custoContentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.getFrontCoverPage(this);
    }
}
