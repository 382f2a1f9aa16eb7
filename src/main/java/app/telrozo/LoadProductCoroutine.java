/*
 * Suspension frame for ArticleEditorViewModel.buildPreview, with a label, the last result and
 * product, content and options-builder fields for the state it keeps between suspensions.
 */
package app.telrozo;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import app.album.options.OptionsBuilder;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class LoadProductCoroutine extends BaseContinuation {
    public ArticleEditorViewModel viewModel;
    public int label;
    public ProductInfo source;
    public Object value;

    public LoadProductCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.repository = articleEditorViewModel;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // buildPreview takes only this frame, so after the high bit is set everything it resumes
        // with comes from these fields.
        this.label |= 0x80000000;
        return this.repository.buildPreview(this);
    }

    public CustoContent content;
    public OptionsBuilder optionsBuilder;
    public final ArticleEditorViewModel repository;
}
