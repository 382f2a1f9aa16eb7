/*
 * Suspension frame for ArticleEditorViewModel.updateLayoutIndex, holding a label, the last result
 * and fields that call can use for its state between suspensions.
 */
package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class LoadLayoutCoroutine extends BaseContinuation {
    public int label;
    public Object result;
    public ContentLayout source;
    public ArticleEditorViewModel viewModel;
    public final ArticleEditorViewModel repository;

    public LoadLayoutCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.repository = articleEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells updateLayoutIndex it is being resumed with this frame, hence the null
        // argument.
        this.label |= 0x80000000;
        return ArticleEditorViewModel.updateLayoutIndex(this.repository, null, this);
    }
}
