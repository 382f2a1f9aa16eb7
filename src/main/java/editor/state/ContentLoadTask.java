/*
 * Continuation object for TemplateViewModel.saveTemplate. Its fields keep that method's values
 * across a suspension, and when it is resumed it stores the result and calls saveTemplate again
 * with itself.
 */
package editor.state;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import app.content.photos.TemplateLayoutUseCase;

import kotlin.coroutines.Continuation;

import app.coroutines.c_2;

public final class ContentLoadTask extends c_2 {

    public TemplateViewModel savedViewModel;
    public TemplateLayoutUseCase layoutUseCase;
    public CustoContent content;

    public Object dataSource;
    public int label;
    public final TemplateViewModel owner;
    
    public ContentLoadTask(TemplateViewModel viewModel, Continuation continuation) {
        owner = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dataSource = obj;
        // Setting the sign bit of label marks this as a resumed call rather than a fresh one.
        label |= 0x80000000;
        return owner.saveTemplate(this);
    }
}
