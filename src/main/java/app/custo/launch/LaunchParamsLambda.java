/*
 * Suspending two-argument function that turns a LaunchParams object into JSON text through
 * JsonUtils.toJson2. invoke builds a new instance through create that holds the value, then runs
 * invokeSuspend on it straight away with Unit. The call therefore completes without suspending,
 * and the receiver's own launchParams field is left untouched.
 */
package app.custo.launch;

import com.lanbedor.kustom.base.LaunchParams;

import app.coroutines.LambdaImpl;
import core.Unit;
import kotlin.coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

public final class LaunchParamsLambda extends LambdaImpl implements Function2 {
    public Object launchParams;

    @Override
    public final Continuation create(final Object launchParams, final Continuation continuation) {
        final LaunchParamsLambda launchParams2 = new LaunchParamsLambda(2, continuation);
        launchParams2.launchParams = launchParams;
        return launchParams2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a LaunchParams and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((LaunchParamsLambda) this.create((LaunchParams) o, (Continuation) o2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(o);
        return JsonUtils.toJson2((LaunchParams) this.launchParams);
    }

    public LaunchParamsLambda(final int proceduralCaptures, final Continuation continuation) {
        super(proceduralCaptures, continuation);
    }
}
