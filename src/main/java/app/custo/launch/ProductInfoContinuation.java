/*
 * Holds the paused state of KustomizationInteractor.submitUpload: repository, launchParams and
 * product are kept across suspension, and result takes the resume value. invokeSuspend stores that
 * value, sets the sign bit of label and calls submitUpload with this continuation so it can tell a
 * resume from a fresh call.
 */
package app.custo.launch;

import com.lanbedor.kustom.base.LaunchParams;
import com.lanbedor.kustom.base.ProductInfo;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class ProductInfoContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public LaunchParams launchParams;
    public ProductInfo product;
    public final KustomizationInteractor owner;

    public ProductInfoContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitUpload(this);
    }
}
