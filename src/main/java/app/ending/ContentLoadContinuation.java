package app.ending;

import app.coroutines.InterceptedContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

// Suspension state of MainKustomViewModel.addPictureToPage.
public final class ContentLoadContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public PhotoItem L$1;
    public String L$2;
    public CustoContent L$3;
    public CustoTemplate L$4;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ContentLoadContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on this path, and this continuation is the second.
        return this.this$0.addPictureToPage(null, this);
    }
}
