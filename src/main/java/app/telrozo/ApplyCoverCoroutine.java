package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import app.photo3.PhotoItem;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

/**
 * Suspension frame for fillCoverWithPhoto; its fields keep that method's locals across suspensions.
 */
public final class ApplyCoverCoroutine extends BaseContinuation {
    public ArticleEditorViewModel viewModel;
    public Object item;
    public Object value;
    public CustoContent content;
    public CustoTemplate template;
    public PhotoItem photo;
    public String id;
    public boolean replaced;
    public Object result;
    public int label;
    public final ArticleEditorViewModel repository;

    public ApplyCoverCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.repository = articleEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume; with a null argument, fillCoverWithPhoto must take its
        // state from this frame.
        this.label |= 0x80000000;
        return this.repository.fillCoverWithPhoto(null, this);
    }
}
