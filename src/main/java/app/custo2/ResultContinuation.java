/*
 * Continuation used when resuming PhotoSelectionViewModel.loadSelection: on resume it records the
 * value and re-enters that function with itself.
 */
package app.custo2;

import app.album.options.PageLayoutUtils;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class ResultContinuation extends ch.c_2 {
    public PageLayoutUtils callback;
    public CustoContent content;
    public PhotoSelectionViewModel owner;
    public Object result;
    public final PhotoSelectionViewModel scope;
    public int state;
    public Object value;

    public ResultContinuation(PhotoSelectionViewModel viewModel, ah.e_2 continuation) {
        super(continuation);
        this.scope = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value before re-entry; the OR below keeps the low bits, so a state of
        // 1 becomes 1 | Integer.MIN_VALUE.
        this.result = obj;
        // flag the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return PhotoSelectionViewModel.loadSelection(this.scope, null, this);
    }
}
