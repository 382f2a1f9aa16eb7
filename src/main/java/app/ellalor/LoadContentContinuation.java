package app.ellalor;

import app.coroutines.BaseContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class LoadContentContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public Object first;
    public Object second;
    public PhotoItem page;
    public ContentPage contentPage;
    public CustoContent content;
    public String title;
    public boolean loaded;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public LoadContentContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed value in result and sets the sign bit of suspendFlags before handing
        // this object back to updateEllaLor; both other arguments are null.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.updateEllaLor(null, null, this);
    }
}
