/*
 * Keeps the layout and layout list of a suspended PageLayoutApplier.selectLayout call, and resumes
 * it by calling selectLayout with this object.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;

import java.util.List;

public final class ContentLayoutContinuation extends InterceptedContinuation {
    public final PageLayoutApplier owner;
    public ContentLayout layout;
    public List layouts;
    /**
     * Set before the re-entry, so the value the suspension produced is in place when selectLayout
     * reads its state back.
     */
    public Object result;
    public int stateBits;

    public ContentLayoutContinuation(PageLayoutApplier photoSlotFitter, Continuation continuation2) {
        super(continuation2);
        this.owner = photoSlotFitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.selectLayout(null, null, null, null, this);
    }
}
