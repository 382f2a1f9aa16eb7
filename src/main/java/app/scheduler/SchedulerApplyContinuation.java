/*
 * Resumption object for the use case's runExclusive. invokeSuspend records the resume value in
 * result, sets the sign bit of label, and calls runExclusive on the captured use case with null
 * and this object. Nothing here sets the slots typed for an Object, a Function1 and a Mutex.
 */
package app.scheduler;

public final class SchedulerApplyContinuation extends app.coroutines.InterceptedContinuation {
    public Object L$0;
    public kotlin.jvm.functions.Function1 L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public Object result;
    public int label;
    public final CustoArticleUseCase useCase;

    public SchedulerApplyContinuation(CustoArticleUseCase useCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return useCase.runExclusive(null, this);
    }
}
