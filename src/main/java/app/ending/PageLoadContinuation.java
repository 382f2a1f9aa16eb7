package app.ending;

import app.coroutines.InterceptedContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

// Suspension state of MainKustomViewModel.addPictureToSlot.
public final class PageLoadContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public ContentPage L$1;
    public String L$2;
    public PhotoItem L$3;
    public CustoContent L$4;
    public CustoTemplate L$5;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public PageLoadContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The three leading arguments are null on this path; the continuation is the last.
        return this.this$0.addPictureToSlot(null, null, null, this);
    }
}
