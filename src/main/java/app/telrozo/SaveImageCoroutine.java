/*
 * Suspension frame for the static ArticleEditorViewModel.swapSlots, with room for a PhotoSwapper,
 * a template, two image locations and an editor, plus label and the last result.
 */
package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent;

import app.content.photos.PhotoSwapper;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class SaveImageCoroutine extends BaseContinuation {
    public final ArticleEditorViewModel viewModel;
    public Object result;
    public int label;
    public PhotoSwapper source;
    public CustoTemplate template;
    public ImageLocationInContent firstLocation;
    public ImageLocationInContent secondLocation;
    public ArticleEditorViewModel editor;

    public SaveImageCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = articleEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Both value arguments are null on resume; the viewModel is passed as the first argument
        // because swapSlots is static.
        return ArticleEditorViewModel.swapSlots(this.viewModel, null, null, this);
    }
}
