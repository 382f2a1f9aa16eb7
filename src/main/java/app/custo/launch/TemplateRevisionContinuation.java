/*
 * Suspended state of TemplateRepositoryImpl.saveTemplate, keeping downloader, templateName and the
 * ApiKustomTemplatesRevision across the pause. invokeSuspend records the value it resumes with in
 * result, sets the sign bit of label while keeping its lower resume bits, and calls saveTemplate
 * again with this continuation.
 */
package app.custo.launch;

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision;

import java.io.IOException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateRevisionContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public TemplateRepositoryImpl downloader;
    public String templateName;
    public ApiKustomTemplatesRevision revision;
    public final TemplateRepositoryImpl owner;

    public TemplateRevisionContinuation(final TemplateRepositoryImpl owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws IOException, HttpErrorException {
        this.result = result;
        // The call can throw IOException or HttpErrorException, which is why both are declared on
        // this method.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveTemplate(null, null, this);
    }
}
