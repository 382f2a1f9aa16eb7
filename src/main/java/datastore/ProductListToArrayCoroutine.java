package datastore;

import Wg.x_2;

import app.ui.util2.e_2;
import app.model.Addon;
import bh.a_2;
import app.coroutines.i_2;
import java.util.Collection;
import java.util.List;
import jh.n_2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

/**
 * Turns a List of Addon into JSON by way of an Addon array.
 */
public final class ProductListToArrayCoroutine extends i_2 implements n_2 {
    public Object type;

    public ProductListToArrayCoroutine(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        // Every created instance gets arity 2, whatever this instance was built with.
        ProductListToArrayCoroutine flowLayoutScope0 = new ProductListToArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductListToArrayCoroutine flowLayoutScope0 = (ProductListToArrayCoroutine) create((List) obj, (e_2) obj2);
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        List list = (List) type;
        // Any element that is not an Addon makes toArray throw ArrayStoreException. An empty list
        // gives an empty array.
        return JsonUtils.toJson2(((Collection) list).toArray(new Addon[0]));
    }
}
