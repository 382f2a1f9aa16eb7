/*
 * Keeps the paused state of CustoLauncher.buildLaunchIntent: context, downloader, templateId and
 * the isReorder flag survive suspension, along with result through result3. invokeSuspend writes
 * the resume value to result4, sets the top bit of label and calls buildLaunchIntent again with
 * this object, so DownloadTemplateException or InternalException may propagate out of the resume.
 */
package app.custo.launch;

import android.content.Context;

import com.lanbedor.article.custo.TemplateRepository;
import com.lanbedor.shared.error.exception.InternalException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateDownloadAllContinuation extends InterceptedContinuation {
    public Object result;
    public Object result2;
    public Object result3;
    public Object result4;
    public int label;
    public Context context;
    public CustoLauncher downloader;
    public String templateId;
    public boolean isReorder;
    public final CustoLauncher owner;

    public TemplateDownloadAllContinuation(final CustoLauncher owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result4) throws TemplateRepository.DownloadTemplateException, InternalException {
        // Only result4 is written here; result, result2 and result3 are not assigned in this
        // class.
        this.result4 = result4;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildLaunchIntent(null, null, null, null, null, false, this);
    }
}
