/*
 * Suspend lambda that serializes a list of ProductInfo as JSON: it copies the list into a
 * ProductInfo array and passes that to JsonUtils.toJson.
 */
package datastore;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.lanbedor.kustom.base.ProductInfo;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import lifecycle.JsonUtils;

public final class ProductListToArrayCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the list given to create until invokeSuspend reads it.
     */
    public Object type;

    public ProductListToArrayCoroutine2(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProductListToArrayCoroutine2 flowLayoutScope0 = new ProductListToArrayCoroutine2(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds the list to a new instance and runs its body at once with Unit.INSTANCE, returning
        // the JSON result.
        ProductListToArrayCoroutine2 flowLayoutScope0 = (ProductListToArrayCoroutine2) create((List) obj, (Continuation) obj2);
        return flowLayoutScope0.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) type;
        // Any element that is not a ProductInfo makes toArray throw ArrayStoreException.
        return JsonUtils.toJson(((Collection) list).toArray(new ProductInfo[0]));
    }
}
