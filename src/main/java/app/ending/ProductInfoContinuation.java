package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.getProductInfo.
public final class ProductInfoContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ProductInfoContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getProductInfo(this);
    }
}
