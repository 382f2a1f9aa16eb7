/*
 * Holds per-call fields for ContentProxy.load, including a CustoContent field. Resuming keeps the
 * incoming value in result, sets the sign bit of label, and re-enters load, passing this object
 * back.
 */
package app.custo6;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class CustoContinuationC extends ch.c_2 {
    public Object owner;
    public CustoContent content;
    public Qi.d_2 lock;
    public Object result;
    public int label;
    public final ContentProxy parent;

    public CustoContinuationC(ContentProxy contentProxy, ah.e_2 continuation) {
        super(continuation);
        this.parent = contentProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parent.load(this);
    }
}
