/*
 * Holds the paused state of TemplateRepositoryImpl.downloadAssets: downloader, templateName, uri
 * and an Iterator whose position survives the pause. invokeSuspend stores the resume value in
 * result, sets the top bit of label and calls downloadAssets again with this object, so
 * IOException or HttpErrorException can propagate out of the resume.
 */
package app.custo.launch;

import java.io.IOException;
import java.util.Iterator;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateListContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public TemplateRepositoryImpl downloader;
    public String templateName;
    public String uri;
    public Iterator iterator;
    public final TemplateRepositoryImpl owner;

    public TemplateListContinuation(final TemplateRepositoryImpl owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws IOException, HttpErrorException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadAssets(null, null, null, this);
    }
}
