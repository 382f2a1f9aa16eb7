package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent;

// Suspension state of MainKustomViewModel.swapPhotos.
public final class ImageLocationContinuation extends InterceptedContinuation {
    public Object L$0;
    public ImageLocationInContent L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ImageLocationContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The two middle arguments are null on this path.
        return MainKustomViewModel.swapPhotos(this.this$0, null, null, this);
    }
}
