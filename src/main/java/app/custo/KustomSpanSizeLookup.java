package app.custo;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base.ValueHolder;
import app.page.view.PageListAdapter;
import app.page.view.ViewType;

public final class KustomSpanSizeLookup extends ValueHolder {
    public final PageListAdapter adapter;
    public final GridLayoutManager layoutManager;

    public KustomSpanSizeLookup(PageListAdapter adapter, GridLayoutManager layoutManager) {
        super(4);
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanForItem(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewType pageType = ViewType.PAGE;
        // Items of view type 1 span the whole row.
        if (viewType == 1) {
            return layoutManager.mSpanCount;
        }
        return 1;
    }
}
