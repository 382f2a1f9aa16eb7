/*
 * Reads back the form that ProductListToArrayCoroutine2 writes, a JSON array of ProductInfo. It
 * follows the same create, invoke, invokeSuspend pattern as the other datastore lambdas and never
 * suspends.
 */
package datastore;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.lanbedor.kustom.base.ProductInfo;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import lifecycle.JsonUtils;

/**
 * Decodes a JSON array of ProductInfo and passes the resulting array on as a List.
 */
public final class StringToProductArrayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The JSON string bound by create for this run.
     */
    public Object type;

    public StringToProductArrayCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringToProductArrayCoroutine flowLayoutScope0 = new StringToProductArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to String, so a non-string argument fails with
        // ClassCastException before any parsing.
        StringToProductArrayCoroutine flowLayoutScope0 = (StringToProductArrayCoroutine) create((String) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) type;
        // The decoded elements come back as a new List in array order; an empty JSON array gives
        // an empty list.
        return ArraysKt.toList((Object[]) JsonUtils.fromJson(ProductInfo[].class, str));
    }
}
