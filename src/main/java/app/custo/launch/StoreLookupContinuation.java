/*
 * Holds the paused state of ContentExporter.exportContent: directory, folderPath and contentName
 * are kept across suspension, and result takes the resume value. invokeSuspend records that value,
 * sets the top bit of label and calls exportContent again with this object, so IOException or
 * HttpErrorException can surface there.
 */
package app.custo.launch;

import java.io.IOException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import app.lambda.ContentExporter;

public final class StoreLookupContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public ContentExporter directory;
    public String folderPath;
    public String contentName;
    public final ContentExporter owner;

    public StoreLookupContinuation(final ContentExporter owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws IOException, HttpErrorException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportContent(null, null, null, this);
    }
}
