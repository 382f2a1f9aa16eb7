package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

// Suspension state of MainKustomViewModel.loadProductState.
public final class ContentPairContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public String L$1;
    public CustoContent L$2;
    public Object L$3;
    public CustoContent L$4;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ContentPairContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProductState(null, this);
    }
}
