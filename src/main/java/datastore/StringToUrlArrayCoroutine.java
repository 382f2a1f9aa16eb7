/*
 * Reads back the form that ProductListToArrayCoroutine writes, a JSON array of Addon. It follows
 * the same create, invoke, invokeSuspend pattern as the other datastore lambdas and never
 * suspends.
 */
package datastore;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;
import app.model.Addon;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import lifecycle.JsonUtils;

/**
 * Reads a JSON string as an Addon array and hands it on as a List.
 */
public final class StringToUrlArrayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The JSON string bound by create for this run.
     */
    public Object type;

    public StringToUrlArrayCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringToUrlArrayCoroutine flowLayoutScope0 = new StringToUrlArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call binds its argument to a new instance, so separate runs never share the type
        // field.
        StringToUrlArrayCoroutine flowLayoutScope0 = (StringToUrlArrayCoroutine) create((String) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) type;
        // The decoded elements come back as a List in array order; an empty JSON array gives an
        // empty list.
        return ArraysKt.toList((Object[]) JsonUtils.fromJson(Addon[].class, str));
    }
}
