package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

// Suspension state of MainKustomViewModel.validatePages.
public final class ContentContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public CustoContent L$1;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ContentContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return MainKustomViewModel.validatePages(this.this$0, this);
    }
}
