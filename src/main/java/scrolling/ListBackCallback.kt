package scrolling

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.orders.OrdersFragment
import kotlinx.coroutines.launch

/**
 * Scroll listener of the order history (kind 2): once the list cannot scroll further down, the
 * next page of orders is loaded, unless a load is running or the last page came back empty.
 */
class ListBackCallback(private val fragment: OrdersFragment, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 2 || recyclerView.canScrollVertically(1)) return
        val viewModel = fragment.viewModel
        if (viewModel.uiState.value.isLoading || !viewModel.autoLoad) return
        viewModel.viewModelScope.launch { viewModel.loadOrdersPage(viewModel.page) }
    }
}
