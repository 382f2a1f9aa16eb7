/*
 * Holds the suspended state of TemplateRepositoryImpl.downloadTemplate, keeping firstArg and
 * secondArg across the pause. invokeSuspend stores the resume value in result, sets the sign bit
 * of label and calls downloadTemplate again with this continuation, so TemplateArchivedException
 * or DownloadTemplateException can surface from the resume.
 */
package app.custo.launch;

import com.lanbedor.article.custo.TemplateArchivedException;
import com.lanbedor.article.custo.TemplateRepository;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateDownloadContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public Object firstArg;
    public Object secondArg;
    public final TemplateRepositoryImpl owner;

    public TemplateDownloadContinuation(final TemplateRepositoryImpl owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws TemplateArchivedException, TemplateRepository.DownloadTemplateException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadTemplate(null, this);
    }
}
