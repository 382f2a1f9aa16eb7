/*
 * Suspension frame for ArticleEditorViewModel.buildLayoutOptions. Besides the label and last
 * result it has room for an uploader, options builder, product, template and page list, plus an
 * iterator, collections and an index, so work inside a loop can suspend and continue from the same
 * position.
 */
package app.telrozo;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.album.options.OptionsBuilder;

import app.content.photos.PhotoUploader;

import app.coroutines.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class LoadTemplateCoroutine extends BaseContinuation {
    public ArticleEditorViewModel viewModel;
    public PhotoUploader uploader;
    public OptionsBuilder optionsBuilder;
    public ProductInfo source;
    public CustoTemplate template;
    public List pages;
    public Collection targetCollection;
    public Iterator iterator;
    public ContentLayout layout;
    public ContentPage page;
    public Object item;
    public Object element;
    public Object candidate;
    public Object value;
    public Object extra;
    public Collection innerCollection;
    public boolean matched;
    public int index;
    public Object result;
    public int label;
    public final ArticleEditorViewModel repository;

    public LoadTemplateCoroutine(ArticleEditorViewModel repository, Continuation continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the high bit before the call lets buildLayoutOptions tell a resume from a first
        // call, since it gets only this frame.
        this.label |= 0x80000000;
        return this.repository.buildLayoutOptions(this);
    }
}
