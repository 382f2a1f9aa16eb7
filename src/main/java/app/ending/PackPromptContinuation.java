package app.ending;

import app.album.options.PageLayoutUtils;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

// Suspension state of MainKustomViewModel.maybeShowPackPrompt.
public final class PackPromptContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public PageLayoutUtils L$1;
    public CustoContent L$2;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public PackPromptContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.maybeShowPackPrompt(this);
    }
}
