/*
 * Tells a GridLayoutManager how many columns each item of a PageListAdapter takes, using the
 * item's view type.
 */
package app.custo;

import androidx.recyclerview.widget.GridLayoutManager;

import app.page.view.PageListAdapter;
import app.page.view.ViewType;

public final class KustomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PageListAdapter adapter;
    public final GridLayoutManager layoutManager;

    public KustomSpanSizeLookup(PageListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Runs for each position during layout, so it reflects the adapter's current data.
        int viewType = adapter.getItemViewType(position);
        ViewType pageType = ViewType.PAGE;
        // Items of view type 1 span the whole row.
        if (viewType == 1) {
            // The span count is read at call time, so a grid later changed from 3 to 4 columns
            // gets 4 here without a new lookup.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
