/*
 * A Kotlin suspend lambda taking two arguments. Its body only hands the resume value to
 * ComposeHelpers.throwIfFailure and then finishes with Unit. invoke builds a fresh instance
 * through create and runs that body once with Unit.
 */
package app.resources3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import lifecycle.ComposeHelpers;

import java.util.List;

public final class ListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListSuspendLambda(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List or the cast throws ClassCastException; it is not used
        // otherwise.
        ListSuspendLambda listSuspendLambda = (ListSuspendLambda) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        listSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        return Unit.INSTANCE;
    }

    public ListSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
