/*
 * An activity that shows a content model's pages in a grid so they can be reordered. onCreate
 * inflates the binding and wires the buttons before it creates the view model. The view model then
 * loads the model from the intent extras and the saved state. The activity consumes the view
 * model's viewStates channel in lifecycleScope: a PAGES state builds the adapter and the grid, and
 * an ITEMS state refreshes the adapter's list. Done and back both commit history and return
 * RESULT_OK with a flag that tells them apart, while close finishes with no result set.
 */
package com.lanbedor.kustom.view.pagesOrganization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbedor.kustom.R
import com.lanbedor.kustom.databinding.ActivityPagesOrganizationBinding
import com.lanbedor.kustom.view.unzoomedView.PageItem
import com.lanbedor.kustom.view.unzoomedView.UnzoomedViewAdapter
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class PagesOrganizationActivity : AppCompatActivity() {
  private lateinit var viewModel: PagesOrganizationViewModel
  private lateinit var binding: ActivityPagesOrganizationBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPagesOrganizationBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Done reports from_back_button as false, and back reports true.
    binding.doneButton.setOnClickListener { finishWithResult(false) }
    binding.closeButton.setOnClickListener { finish() }
    // This runs after setContentView, because the states the view model emits write into
    // binding.recyclerView.
    setupViewModel(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saving the working model here lets load() restore it through restoreSavedModel when the
    // activity is recreated with a non-null bundle.
    viewModel.saveToHistory()
  }

  private fun setupViewModel(savedInstanceState: Bundle?) {
    viewModel = createViewModel(savedInstanceState)
    subscribeToUpdates(viewModel)
  }

  private fun createViewModel(savedInstanceState: Bundle?): PagesOrganizationViewModel =
    ViewModelProvider(this).get(PagesOrganizationViewModel::class.java).apply {
      load(savedInstanceState, intent.extras, this@PagesOrganizationActivity)
    }

  private fun subscribeToUpdates(viewModel: PagesOrganizationViewModel) {
    lifecycleScope.launch {
      // States are handled one at a time, in order, until the channel closes or lifecycleScope is
      // cancelled.
      viewModel.viewStates.consumeEach { state ->
        dispatchViewState(state)
      }
    }
    lifecycle.a(viewModel)
  }

  private fun dispatchViewState(viewState: PagesOrganizationViewState) {
    when (viewState) {
      is PagesOrganizationViewState.PAGES -> showPages(viewState.items, viewState.isDoublePage)
      is PagesOrganizationViewState.ITEMS -> updateAdapter(viewState.items)
    }
  }

  private fun updateAdapter(items: List<PageItem>) {
    (binding.recyclerView.adapter as UnzoomedViewAdapter).updateItems(items)
  }

  private fun showPages(items: List<PageItem>, isDoublePage: Boolean) {
    // Book pages alternate left and right, so 4 columns hold two left/right pairs per row, and
    // single pages use 2 columns.
    val spanCount = if (isDoublePage) 4 else 2
    val localizedString = getString(R.string.organize_tooltip_description)
    val tooltipIcon = R.drawable.organize_tooltip_icon
    val adapter = UnzoomedViewAdapter(items, localizedString, tooltipIcon, lifecycleScope, this)
    val layoutManager = GridLayoutManager(this, spanCount).apply {
      // The info block spans the whole row, pages take one cell each
      spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // With spanCount 4, the info block at position 0 fills a whole row, and pages 1 to 4
          // then share the next row.
          return if (adapter.getItemViewType(position) == UnzoomedViewAdapter.ViewType.INFO_BLOCK.ordinal) {
            spanCount
          } else {
            1
          }
        }
      }
    }
    binding.recyclerView.apply {
      setHasFixedSize(true)
      setAdapter(adapter)
      setLayoutManager(layoutManager)
    }
  }

  private fun finishWithResult(fromBackButton: Boolean) {
    // The history is committed before the result is set, so the caller receives a result only
    // after the reordered model is recorded.
    viewModel.pushHistory()
    val data = Intent().apply {
      putExtra("from_back_button", fromBackButton)
    }
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  override fun onBackPressed() {
    finishWithResult(true)
  }
}
