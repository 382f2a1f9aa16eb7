/*
 * Builds the page grid once, as soon as the layout kind is known. On every call it hands the
 * latest pages to the adapter.
 */
package app.custo

import androidx.recyclerview.widget.GridLayoutManager
import app.page.view.PageListAdapter
import app.resources3.DrawableResources
import app.resources3.StringResources
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity

fun PagesOrganizationActivity.setupPagesGrid(pagesState: PagesState) {
    // A null isDoublePage delays setup. An existing adapter means the grid is already built, so
    // later states only resubmit their pages.
    if (pagesState.isDoublePage != null && binding.recyclerView.adapter == null) {
        val isDoublePage = pagesState.isDoublePage
        // Double-page layouts use 4 spans and single pages use 2. KustomSpanSizeLookup then sets
        // each item's span size.
        val spanCount = if (isDoublePage) 4 else 2
        val text = getString(
            if (isDoublePage) {
                StringResources.organize_tooltip_description
            } else {
                StringResources.organize_tooltip_description_layflat
            }
        )
        val pageListAdapter = PageListAdapter(text, DrawableResources.ic_move_24)
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        gridLayoutManager.spanSizeLookup = KustomSpanSizeLookup(pageListAdapter, gridLayoutManager)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = pageListAdapter
            layoutManager = gridLayoutManager
        }
    }

    (binding.recyclerView.adapter as? PageListAdapter)?.submitList(pagesState.pages)
}
