/*
 * Keeps the uploader of a suspended PhotoUploader.uploadDistinctPhotos call. On resumption it
 * re-enters that method with a null first argument and this continuation.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class CustoLoadContinuation extends InterceptedContinuation {
    public final PhotoUploader owner;
    /**
     * Holds whatever value the suspension resumed with, for the owner method to pick up.
     */
    public Object result;
    public int stateBits;
    public PhotoUploader loader;

    public CustoLoadContinuation(PhotoUploader fragment, Continuation completion) {
        super(completion);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.uploadDistinctPhotos(null, this);
    }
}
