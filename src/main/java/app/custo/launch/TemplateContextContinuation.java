/*
 * Suspended state of CustoLauncher.fetchArticleForEdit, keeping context across the pause.
 * invokeSuspend writes the resume value to result2, leaving result unchanged, then sets the sign
 * bit of label and calls fetchArticleForEdit again with this continuation.
 */
package app.custo.launch;

import android.content.Context;

import com.lanbedor.shared.error.exception.InternalException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateContextContinuation extends InterceptedContinuation {
    public Object result;
    public Object result2;
    public int label;
    public Context context;
    public final CustoLauncher owner;

    public TemplateContextContinuation(final CustoLauncher owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result2) throws InternalException {
        // Writes result2, not result; result is not assigned anywhere in this class.
        this.result2 = result2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchArticleForEdit(null, null, null, this);
    }
}
