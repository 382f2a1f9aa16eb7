/*
 * Resume state for EllaLorViewModel.getPageTitle; besides result and suspendFlags it carries the
 * view model, a page formatter, a page, content, an index and an untyped value as public fields.
 */
package app.ellalor;

import app.album.options.PageNameFormatter;
import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class PageContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public Object first;
    public PageNameFormatter pageState;
    public ContentPage contentPage;
    public CustoContent content;
    public int index;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public PageContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Re-entry passes null and 0 for the leading arguments, with this object as the last one.
        return this.owner.getPageTitle(null, 0, this);
    }
}
