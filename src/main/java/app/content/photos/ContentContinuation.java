/*
 * Carries the content and uploader of a suspended PhotoRemover.removePhoto call across a
 * suspension, and re-enters that method when resumed.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class ContentContinuation extends InterceptedContinuation {
    public final PhotoRemover owner;
    public CustoContent content;
    public PhotoUploader loader;
    public Object result;
    public int stateBits;

    public ContentContinuation(PhotoRemover $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // All five inputs are passed as null, so on resumption removePhoto can only recover them
        // from this object's fields.
        return owner.removePhoto(null, null, null, null, null, this);
    }
}
