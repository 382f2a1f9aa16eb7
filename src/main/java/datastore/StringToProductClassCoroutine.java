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
 * Decodes the JSON string held in type into a ProductInfo, the reverse of ProductInfoCoroutine.
 */
public final class StringToProductClassCoroutine extends i_2 implements n_2 {
    public Object type;

    public StringToProductClassCoroutine(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        StringToProductClassCoroutine flowLayoutScope0 = new StringToProductClassCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StringToProductClassCoroutine flowLayoutScope0 = (StringToProductClassCoroutine) create((String) obj, (e_2) obj2);
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        String str = (String) type;
        // The string must be JSON for a single ProductInfo, not an array. Lists go through
        // StringToProductArrayCoroutine.
        return JsonUtils.fromJson(ProductInfo.class, str);
    }
}
