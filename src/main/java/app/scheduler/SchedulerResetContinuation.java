/*
 * Resumption object for the use case's getMaxPhotoCount. invokeSuspend saves the resume value in
 * result, sets the sign bit of label, and calls getMaxPhotoCount again with this object. Nothing
 * here writes the L$0 slot.
 */
package app.scheduler;

public final class SchedulerResetContinuation extends app.coroutines.InterceptedContinuation {
    public CustoArticleUseCase L$0;
    public Object result;
    public int label;
    public final CustoArticleUseCase useCase;

    public SchedulerResetContinuation(CustoArticleUseCase useCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return useCase.getMaxPhotoCount(this);
    }
}
