package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

// Suspension state of MainKustomViewModel.updateProductPrice.
public final class ProductPriceContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public CustoTemplate L$1;
    public CustoContent L$2;
    public Object result;
    public int label;
    /**
     * The owning view model, set once in the constructor; it receives the re-entering call.
     */
    public final MainKustomViewModel this$0;

    public ProductPriceContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateProductPrice(this);
    }
}
