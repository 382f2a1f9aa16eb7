/*
 * Continuation object for KustomTemplateImporter.loadContent. Its fields keep that method's data
 * source, params, context, uri, template and callback across a suspension, and resuming stores the
 * result and re-enters loadContent with itself.
 */
package kustom.launch;

import android.content.Context;

import kotlin.coroutines.Continuation;

import app.coroutines.c_2;

import com.lanbedor.kustom.base.LaunchParams;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import jh.n_2;

import photos.ContentPageSource;

public final class LaunchTask extends c_2 {
    
    public ContentPageSource dataSource;
    public LaunchParams launchParams;
    public Context context;
    public String resultUri;
    public CustoTemplate template;
    public n_2 callback;

    public Object state;
    public int label;
    public final KustomTemplateImporter importer;

    public LaunchTask(KustomTemplateImporter customTemplateImporter, Continuation continuation) {
        importer = customTemplateImporter;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        state = obj;
        label |= 0x80000000;
        // On resumption the five leading arguments are null and only this continuation carries
        // state, with label's sign bit already set.
        return importer.loadContent(
                null,
                null, null,
                null, null,
                this);
    }
}
