/*
 * Suspend lambda that turns a ProductInfo into JSON through JsonUtils.toJson.
 * ProductInfoSerializer passes it to CustoTemplateConfig together with
 * StringToProductClassCoroutine, which decodes the same form.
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

public final class ProductInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument bound by create; invokeSuspend reads it as the ProductInfo to encode.
     */
    public Object type;

    public ProductInfoCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProductInfoCoroutine flowLayoutScope0 = new ProductInfoCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to ProductInfo, so any other type fails here with
        // ClassCastException, then runs the body at once with Unit.INSTANCE as its input value.
        ProductInfoCoroutine flowLayoutScope0 = (ProductInfoCoroutine) create((ProductInfo) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProductInfo productInfo = (ProductInfo) type;
        return JsonUtils.toJson(productInfo);
    }
}
