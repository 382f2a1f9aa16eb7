package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;

// Suspension state of MainKustomViewModel.handlePageAdded.
public final class PageContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public ContentPage L$1;
    public int I$0;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public PageContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument order is the int (0 here), this continuation, a null, then the view model.
        return MainKustomViewModel.handlePageAdded(0, this, null, this.this$0);
    }
}
