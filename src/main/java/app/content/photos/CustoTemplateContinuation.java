/*
 * Saves the template, content and key of a suspended PageAppender.addPages call. Unlike most
 * resumptions here, addPages takes the continuation as its first argument, followed by three
 * nulls.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

public final class CustoTemplateContinuation extends InterceptedContinuation {
    public final PageAppender owner;
    public CustoTemplate template;
    public CustoContent content;
    public String key;
    public Object result;
    /**
     * A stateBits of 1 becomes -2147483647 after invokeSuspend, since 1 | Integer.MIN_VALUE only
     * adds the sign bit.
     */
    public int stateBits;

    public CustoTemplateContinuation(PageAppender $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.addPages(this, null, null, null);
    }
}
