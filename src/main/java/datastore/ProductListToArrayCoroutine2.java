package datastore;

import Wg.x_2;

import app.ui.util2.e_2;
import bh.a_2;
import app.coroutines.i_2;
import com.lanbedor.kustom.base.ProductInfo;
import java.util.Collection;
import java.util.List;
import jh.n_2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

/**
 * Encodes a List of ProductInfo as a JSON array, which StringToProductArrayCoroutine decodes.
 */
public final class ProductListToArrayCoroutine2 extends i_2 implements n_2 {
    public Object type;

    public ProductListToArrayCoroutine2(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        ProductListToArrayCoroutine2 flowLayoutScope0 = new ProductListToArrayCoroutine2(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductListToArrayCoroutine2 flowLayoutScope0 = (ProductListToArrayCoroutine2) create((List) obj, (e_2) obj2);
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        List list = (List) type;
        // Any element that is not a ProductInfo makes toArray throw ArrayStoreException. An empty
        // list encodes an empty array.
        return JsonUtils.toJson2(((Collection) list).toArray(new ProductInfo[0]));
    }
}
