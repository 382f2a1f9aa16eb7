/*
 * Lets the user pick which pages of a content model to remove and confirms the removal in a
 * dialog. onCreate binds the views and then builds the view model, so views exist before any state
 * arrives. The activity collects the view model's state stream and redraws from it: a content
 * state builds the grid and buttons, a selection state refreshes the counter, and a finish state
 * closes the screen with RESULT_OK. Page taps and the dialog's confirm button call back into the
 * view model, which sends the next state.
 */
package com.lanbedor.kustom.view.removePages

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.kustom.R
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.view.unzoomedView.PageItem
import com.lanbedor.kustom.view.unzoomedView.UnzoomedViewAdapter
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class RemovePagesActivity : AppCompatActivity() {
    private lateinit var list: RecyclerView
    private lateinit var titleView: TextView
    private lateinit var removeButton: MaterialButton
    private lateinit var cancelButton: MaterialButton

    private lateinit var viewModel: RemovePagesViewModel

    /**
     * ViewModelProvider returns the instance already held in viewModelStore after a configuration
     * change, so the factory, given the saved bundle and the intent extras, only builds a new one
     * when none is stored.
     */
    private fun createViewModel(savedInstanceState: Bundle?) = ViewModelProvider(
        viewModelStore,
        RemovePagesViewModelFactory.createFactory(savedInstanceState, intent.extras, this)
    )[RemovePagesViewModel::class.java]

    /**
     * Only a confirmed removal reaches this path; the cancel button goes through onBackPressed,
     * and this code sets no result there.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupContent(
        items: List<PageItem>,
        spanCount: Int,
        quantity: String,
        pluralName: String?,
        contentType: TemplateType
    ) {
        // The click listeners capture quantity, pluralName and contentType from the content state
        // that installed them, so the dialog text follows the latest content state.
        cancelButton.setOnClickListener { onBackPressed() }
        removeButton.setOnClickListener { showRemoveDialog(quantity, pluralName, contentType) }
        titleView.text = "0/$quantity"
        removeButton.isEnabled = false

        list.setHasFixedSize(true)
        // The adapter is created anew on every content state; updateSelection later casts
        // list.adapter to UnzoomedViewAdapter, so the adapter must be set before any selection
        // update.
        list.adapter = UnzoomedViewAdapter(
            items,
            getString(R.string.tooltip_remove_pages, quantity, quantity),
            R.drawable.remove_pages_tooltip_icon,
            lifecycleScope,
            this
        )
        list.layoutManager = GridLayoutManager(list.context, spanCount).apply {
            // The info block takes a whole row, pages take one cell each
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The lookup asks the adapter for each position, so every info block fills a whole
                // row wherever it sits; with spanCount 4, the info block takes all 4 cells and
                // each page takes 1.
                override fun getSpanSize(position: Int): Int = when {
                    list.adapter?.getItemViewType(position) == UnzoomedViewAdapter.ViewType.INFO_BLOCK.ordinal -> spanCount
                    else -> 1
                }
            }
        }
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        viewModel = createViewModel(savedInstanceState)
        subscribeToUpdates(viewModel)
    }

    private fun applyViewState(viewState: RemovePagesViewState) {
        // Content states rebuild the whole screen and then apply their selection, while selection
        // states change only the highlight, counter and button, so a page tap never rebuilds the
        // grid.
        when (viewState) {
            is RemovePagesViewState.ContentViewState -> {
                setupContent(
                    viewState.items,
                    viewState.spanCount,
                    viewState.quantity.toString(),
                    viewState.pluralName,
                    viewState.contentType
                )
                updateSelection(viewState.selection, viewState.quantity)
            }

            is RemovePagesViewState.SelectionViewState ->
                updateSelection(viewState.selection, viewState.capacity)

            is RemovePagesViewState.FinishViewState ->
                finishWithResult()
        }
    }

    private fun showRemoveDialog(quantity: String, pluralName: String?, contentType: TemplateType) {
        // A non-null pluralName wins over the type: quantity "4" with pluralName set uses the
        // custom-items title, while a null pluralName picks the title by type, with BOOK and
        // LAYFLAT sharing the pages title.
        val title = pluralName?.let {
            getString(R.string.remove_custom_items_dialog_title, quantity, it)
        } ?: when (contentType) {
            TemplateType.BOOK, TemplateType.LAYFLAT -> getString(R.string.remove_pages_dialog_title, quantity)
            TemplateType.MURAL -> getString(R.string.remove_murals_dialog_title, quantity)
            TemplateType.PRINT -> getString(R.string.remove_prints_dialog_title, quantity)
        }
        // Confirm calls removeSelectedPages, which ends by sending a finish state, so the screen
        // closes through applyViewState and not from the dialog itself; the secondary button has
        // no action.
        val buttons = listOf(
            Dialog.DialogButton(
                Dialog.ButtonType.PRIMARY,
                getString(R.string.remove_dialog_confirm),
                action = { viewModel.removeSelectedPages() }
            ),
            Dialog.DialogButton(Dialog.ButtonType.SECONDARY, getString(R.string.remove_dialog_cancel))
        )
        Dialog().apply {
            configure(title, buttons = buttons, imageRes = R.drawable.remove_pages_dialog_image)
        }.show(supportFragmentManager, null)
    }

    private fun subscribeToUpdates(viewModel: RemovePagesViewModel) {
        // States arrive in the order the view model sends them, and collection runs in
        // lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.viewStates.consumeEach { applyViewState(it) }
        }
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    private fun updateSelection(selection: List<String>, capacity: Int) {
        (list.adapter as UnzoomedViewAdapter).setSelection(selection)
        titleView.text = "${selection.size}/$capacity"
        // The button turns on only at an exact match: with capacity 4, selecting 3 or 5 pages
        // leaves it off, and selecting 4 turns it on.
        removeButton.isEnabled = selection.size == capacity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_pages)
        list = findViewById(R.id.recycler_view)
        titleView = findViewById(R.id.toolbar)
        removeButton = findViewById(R.id.remove_button)
        cancelButton = findViewById(R.id.cancel_button)
        // Must run after the findViewById calls, because the first state arriving uses list,
        // titleView and both buttons.
        initViewModel(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The edit history is saved before the selection is written, so both are stored when the
        // system may kill the process.
        viewModel.saveState()
        // getSelectedPages returns a copy, so the bundle's list does not change with later taps;
        // this saved bundle is what createViewModel passes to the factory when the activity is
        // recreated.
        outState.putStringArrayList("PRESELECTED_PAGES_EXTRA", viewModel.getSelectedPages())
        super.onSaveInstanceState(outState)
    }
}
