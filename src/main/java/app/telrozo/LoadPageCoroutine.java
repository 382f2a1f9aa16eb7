/*
 * Suspension frame for ArticleEditorViewModel.addPhotoToSlot; its fields, from the photo, page and
 * content to the matched flag and id, give that call room to keep its work across suspensions,
 * with label marking where it resumes.
 */
package app.telrozo;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import app.photo3.PhotoItem;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class LoadPageCoroutine extends BaseContinuation {
    public ArticleEditorViewModel viewModel;
    public Object item;
    public Object element;
    public Object candidate;
    public Object value;
    public PhotoItem photo;
    public ContentPage page;
    public CustoContent content;
    public String id;
    public boolean matched;
    public Object result;
    public int label;
    public final ArticleEditorViewModel repository;

    public LoadPageCoroutine(ArticleEditorViewModel articleEditorViewModel, Continuation continuation2) {
        super(continuation2);
        this.repository = articleEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resumes by re-entering addPhotoToSlot with both value arguments null, so its state must
        // come from this frame.
        this.label |= 0x80000000;
        return ArticleEditorViewModel.addPhotoToSlot(this.repository, null, null, this);
    }
}
