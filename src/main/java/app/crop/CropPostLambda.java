/*
 * Single-argument suspend lambda that, when run, posts an ActionRunnable to the ImageElementView
 * built from the captured angle, helper, shape and paint. The constructor captures those values,
 * and create copies them into a fresh instance bound to a new continuation. invoke runs that copy
 * at once.
 */
package app.crop;

import emoji.ViewBinderHelper;
import Wg.x_2;
import bh.a_2;
import app.coroutines.LambdaImpl;
import app.tasks.ActionRunnable;
import kotlin.coroutines.Continuation;
import lifecycle.ComposeHelpers;
import jh.k;

import android.graphics.Paint;

import com.lanbedor.kustom.engine.model.dataholders.Shape;

public final class CropPostLambda extends LambdaImpl implements k {
    public final ImageElementView engine;
    public final ViewBinderHelper bitmap;
    public final Shape shape;
    public final int angle;
    public final Paint paint;

    public CropPostLambda(ImageElementView imageElementView, ViewBinderHelper viewBinderHelper, Shape shape, int i, Paint paint, Continuation continuation2) {
        // The 1 is the lambda's arity, which matches invoke taking one continuation argument.
        super(1, continuation2);
        this.engine = imageElementView;
        this.bitmap = viewBinderHelper;
        this.shape = shape;
        this.angle = i;
        this.paint = paint;
    }

    @Override // app.coroutines.LambdaImpl
    public final Continuation create(Continuation continuation2) {
        int i = this.angle;
        return new CropPostLambda(this.engine, this.bitmap, this.shape, i, this.paint, continuation2);
    }

    @Override // jh.k
    public final Object invoke(Object obj) {
        // Runs the fresh copy rather than this instance and ignores what invokeSuspend returns,
        // always answering x_2.a.
        CropPostLambda lambda = (CropPostLambda) create((Continuation) obj);
        x_2 unit = x_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // Runs before posting, so the runnable is not queued if this check throws.
        ComposeHelpers.throwIfFailure(obj);
        ViewBinderHelper viewBinderHelper = this.bitmap;
        this.engine.post(new ActionRunnable(this.angle, 1, viewBinderHelper, this.shape, this.paint));
        // Returns x_2.a rather than the COROUTINE_SUSPENDED marker, so the lambda finishes in a
        // single step.
        return x_2.a;
    }
}
