package datastore;

import Wg.x_2;

import Xg.l_2;

import app.ui.util2.e_2;
import bh.a_2;
import app.coroutines.i_2;
import com.lanbedor.kustom.base.ProductInfo;
import jh.n_2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

/**
 * Decodes a JSON array of ProductInfo and passes the resulting array to l_2.E0.
 */
public final class StringToProductArrayCoroutine extends i_2 implements n_2 {
    public Object type;

    public StringToProductArrayCoroutine(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        StringToProductArrayCoroutine flowLayoutScope0 = new StringToProductArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StringToProductArrayCoroutine flowLayoutScope0 = (StringToProductArrayCoroutine) create((String) obj, (e_2) obj2);
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        String str = (String) type;
        // Expects the array form written by ProductListToArrayCoroutine2. A single ProductInfo
        // object belongs to StringToProductClassCoroutine.
        return l_2.E0((Object[]) JsonUtils.fromJson(ProductInfo[].class, str));
    }
}
