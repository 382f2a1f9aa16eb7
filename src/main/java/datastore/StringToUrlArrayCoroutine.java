package datastore;

import Wg.x_2;

import Xg.l_2;

import app.ui.util2.e_2;
import app.model.Addon;
import bh.a_2;
import app.coroutines.i_2;
import jh.n_2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

/**
 * Reads a JSON string as an Addon array and hands it to l_2.E0.
 */
public final class StringToUrlArrayCoroutine extends i_2 implements n_2 {
    public Object type;

    public StringToUrlArrayCoroutine(int i, e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        StringToUrlArrayCoroutine flowLayoutScope0 = new StringToUrlArrayCoroutine(2, continuation);
        flowLayoutScope0.type = obj;
        return flowLayoutScope0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StringToUrlArrayCoroutine flowLayoutScope0 = (StringToUrlArrayCoroutine) create((String) obj, (e_2) obj2);
        return flowLayoutScope0.invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        String str = (String) type;
        // The parsed value is cast to Object[]. This reverses ProductListToArrayCoroutine, so both
        // must agree on the JSON shape.
        return l_2.E0((Object[]) JsonUtils.fromJson(Addon[].class, str));
    }
}
