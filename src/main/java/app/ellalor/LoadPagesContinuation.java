/*
 * Resume state for EllaLorViewModel.loadFilterOptions, with public fields for the view model, a
 * photo, two collections and an iterator. On resume it stores the value, flags the resume and
 * re-enters loadFilterOptions with a null first argument.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;

import java.util.Collection;
import java.util.Iterator;

public final class LoadPagesContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public CustoPhoto customPhoto;
    public Collection<?> pages;
    public Iterator<?> pageIterator;
    public Collection<?> items;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public LoadPagesContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Turns the field negative, so 2 becomes 0x80000002.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.loadFilterOptions(null, this);
    }
}
