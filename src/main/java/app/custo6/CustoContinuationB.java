/*
 * Holds per-call fields for ContentProxy.resolve. Resuming saves the incoming value in result,
 * sets the sign bit of label, and re-enters resolve with this same object.
 */
package app.custo6;

public final class CustoContinuationB extends ch.c_2 {
    public Object owner;
    public Object state;
    public Qi.d_2 lock;
    public Object result;
    public int label;
    public final ContentProxy parent;

    public CustoContinuationB(ContentProxy contentProxy, ah.e_2 continuation) {
        super(continuation);
        this.parent = contentProxy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parent.resolve(this);
    }
}
