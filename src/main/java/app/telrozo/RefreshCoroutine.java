/*
 * Suspension frame for ArticleEditorViewModel.loadInitialState. The final viewModel is the object
 * resumed on; source and target are separate slots, and infoFactory, content and template hold
 * further values across suspensions.
 */
package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import app.custo5.InterpolatedInfoFactory;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class RefreshCoroutine extends BaseContinuation {
    public final ArticleEditorViewModel viewModel;
    public int label;
    public ArticleEditorViewModel source;

    public RefreshCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = articleEditorViewModel;
    }

    public ArticleEditorViewModel target;
    public InterpolatedInfoFactory infoFactory;
    public Object value;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag plus this frame is all loadInitialState receives on resume.
        this.label |= 0x80000000;
        return this.viewModel.loadInitialState(this);
    }

    public CustoContent content;
    public CustoTemplate template;
}
