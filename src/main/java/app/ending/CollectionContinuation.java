package app.ending;

import java.util.Collection;
import java.util.Iterator;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.loadLinkedPages.
public final class CollectionContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Collection L$3;
    public Iterator L$4;
    public String L$5;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public CollectionContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are null here; the continuation is the last argument.
        return MainKustomViewModel.loadLinkedPages(this.this$0, null, null, this);
    }
}
