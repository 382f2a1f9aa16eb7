/*
 * Continuation that resumes ImageElementView.refreshPhoto after a suspension. It stores the
 * resumed value in result, flags state, and calls the method again with itself as the
 * continuation.
 */
package app.crop;

import app.coroutines.InterceptedContinuation;
import app.page.Picture;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.Shape;

public final class CropContinuation extends InterceptedContinuation {
    public ImageElementView owner;
    public Picture shape_;
    public Shape shape;
    public Integer index;
    public CropData cropData;
    public String label_;
    public int position;
    public Object result;
    public int state;
    /**
     * The view whose refreshPhoto is re-entered; it is the only field set at construction, and
     * invokeSuspend writes only result and state.
     */
    public final ImageElementView engine;

    public CropContinuation(ImageElementView imageElementView, Continuation continuation2) {
        super(continuation2);
        this.engine = imageElementView;
    }

    @Override // app.coroutines.InterceptedContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.state |= Integer.MIN_VALUE;
        // The null and zero arguments do not carry data on this path; this continuation is passed
        // as the last argument.
        return ImageElementView.refreshPhoto(this.engine, null, null, 0, null, null, null, this);
    }
}
