/*
 * Suspending two-argument function that parses a JSON string into a LaunchParams object through
 * JsonUtils.fromJson. invoke calls create to build a fresh instance that holds the string, then
 * runs invokeSuspend on that instance with Unit. The receiver is therefore never changed, and the
 * parse finishes in one step without suspending.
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

public final class ClassLookupLambda extends LambdaImpl implements Function2 {
    public Object key;

    @Override
    public final Continuation create(final Object key, final Continuation continuation) {
        final ClassLookupLambda key2 = new ClassLookupLambda(2, continuation);
        key2.key = key;
        return key2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The casts throw ClassCastException unless the first argument is a String and the second
        // a Continuation.
        return ((ClassLookupLambda) this.create((String) o, (Continuation) o2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(o);
        return JsonUtils.fromJson(LaunchParams.class, (String) this.key);
    }

    /**
     * create passes an arity of 2, matching Function2.
     */
    public ClassLookupLambda(final int proceduralCaptures, final Continuation continuation) {
        super(proceduralCaptures, continuation);
    }
}
