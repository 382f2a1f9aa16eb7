/*
 * Suspension frame for ArticleEditorViewModel.applyLayout, with slots for a layout, the content
 * before and after, and a TemplateLayoutUseCase, plus label and the last result, kept while the
 * call is suspended.
 */
package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import app.content.photos.TemplateLayoutUseCase;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class ResolveContentCoroutine extends BaseContinuation {
    public ArticleEditorViewModel viewModel;
    public ContentLayout layout;
    public CustoContent content;
    public TemplateLayoutUseCase layoutUseCase;
    public CustoContent updatedContent;
    public Object result;
    public int label;
    public final ArticleEditorViewModel repository;

    public ResolveContentCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.repository = articleEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The first argument is null on resume, so applyLayout takes its inputs from this frame.
        return this.repository.applyLayout(null, this);
    }
}
