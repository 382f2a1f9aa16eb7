/*
 * Suspend lambda that decodes a JSON string into one ProductInfo with JsonUtils.fromJson.
 * ProductInfoSerializer pairs it with ProductInfoCoroutine, which writes the same form.
 */
package datastore;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.lanbedor.kustom.base.ProductInfo;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import lifecycle.JsonUtils;

public final class StringToProductClassCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The string bound by create; invokeSuspend reads it as the JSON to decode.
     */
    public Object type;

    public StringToProductClassCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringToProductClassCoroutine flowLayoutScope0 = new StringToProductClassCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the argument to String and runs the body at once, since nothing in it suspends.
        StringToProductClassCoroutine flowLayoutScope0 = (StringToProductClassCoroutine) create((String) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If invokeSuspend is passed a failure result, it is rethrown here before any decoding.
        ResultKt.throwOnFailure(obj);
        String str = (String) type;
        return JsonUtils.fromJson(ProductInfo.class, str);
    }
}
