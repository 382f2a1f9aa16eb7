package datastore;

import Wg.x_2;

import app.ui.util2.e_2;
import bh.a_2;
import app.coroutines.i_2;
import com.lanbedor.kustom.base.ProductInfo;
import jh.n_2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

/**
 * Encodes the ProductInfo held in type as JSON. StringToProductClassCoroutine reads it back.
 */
public final class ProductInfoCoroutine extends i_2 implements n_2 {
    public Object type;

    public ProductInfoCoroutine(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        ProductInfoCoroutine flowLayoutScope0 = new ProductInfoCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductInfoCoroutine flowLayoutScope0 = (ProductInfoCoroutine) create((ProductInfo) obj, (e_2) obj2);
        // The result of invokeSuspend is returned as is. Creation always uses arity 2.
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        ProductInfo productInfo = (ProductInfo) type;
        return JsonUtils.toJson2(productInfo);
    }
}
