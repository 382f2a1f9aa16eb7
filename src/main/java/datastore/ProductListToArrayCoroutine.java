/*
 * Suspend lambda that encodes a list of Addon objects as JSON: the list is copied into an Addon
 * array, which JsonUtils.toJson then serializes.
 */
package datastore;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import app.model.Addon;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import lifecycle.JsonUtils;

public final class ProductListToArrayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list bound by create and read by invokeSuspend.
     */
    public Object type;

    public ProductListToArrayCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProductListToArrayCoroutine flowLayoutScope0 = new ProductListToArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to List and runs the body directly; nothing in it suspends.
        ProductListToArrayCoroutine flowLayoutScope0 = (ProductListToArrayCoroutine) create((List) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) type;
        // toArray throws ArrayStoreException if an element is not an Addon; an empty list yields
        // an empty array.
        return JsonUtils.toJson(((Collection) list).toArray(new Addon[0]));
    }
}
