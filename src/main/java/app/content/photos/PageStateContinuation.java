/*
 * Saves the template, content, page, layout, slot, photo and spec of a suspended
 * PageLayoutApplier.applyLayout call, all typed Object. It also keeps a second PageLayoutApplier
 * reference.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class PageStateContinuation extends InterceptedContinuation {
    public final PageLayoutApplier owner;
    public Object template;
    public Object content;
    public PageLayoutApplier loader;
    public Object page;
    public Object layout;
    public Object slot;
    public Object photo;
    public Object spec;
    public Object result;
    public int stateBits;

    public PageStateContinuation(PageLayoutApplier $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // Seven null arguments precede this continuation, so none of the saved values reach
        // applyLayout except through these fields.
        return owner.applyLayout(null, null, null, null, null, null, null, this);
    }
}
