/*
 * Holds per-call fields for ContentProxy.fetch. invokeSuspend stores the value it receives in
 * result, sets the sign bit of label, and calls fetch(false, this) again, passing itself back.
 */
package app.custo6;

public final class CustoContinuationA extends ch.c_2 {
    public ContentProxy owner;
    public Qi.a_2 state;
    public boolean started;
    public Object result;
    public int label;
    public final ContentProxy parent;

    public CustoContinuationA(ContentProxy contentProxy, ah.e_2 continuation) {
        super(continuation);
        this.parent = contentProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parent.fetch(false, this);
    }
}
