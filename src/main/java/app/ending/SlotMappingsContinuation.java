package app.ending;

import app.album.options.ContentRenderer;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

// Suspension state of MainKustomViewModel.collectSlotMappings.
public final class SlotMappingsContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public ContentRenderer L$1;
    public CustoContent L$2;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public SlotMappingsContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectSlotMappings(this);
    }
}
