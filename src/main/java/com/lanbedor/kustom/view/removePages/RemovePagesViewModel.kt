/*
 * Holds the page selection for the remove-pages screen and turns it into view states. On
 * construction it builds the list items from the content model's pages, keeps only the preselected
 * ids that match a page, and sends one content state. Each page tap toggles its id and sends a
 * selection state. Confirming looks up the selected pages, removes them through ContentEditor,
 * records the change in the edit history and sends a finish state.
 */
package com.lanbedor.kustom.view.removePages

import com.lanbedor.kustom.content.ContentPhotos
import com.lanbedor.kustom.editing.ContentEditor
import com.lanbedor.kustom.main.BaseViewModel
import com.lanbedor.kustom.model.EditHistory
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.CustoTemplate
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.view.factory.PageItemFactory
import com.lanbedor.kustom.view.unzoomedView.PageItem

class RemovePagesViewModel(
    private val history: EditHistory,
    private val contentModel: ContentModel,
    private val custoTemplate: CustoTemplate,
    preselection: List<String>
) : BaseViewModel<RemovePagesViewState>() {
    /**
     * Page identifiers in the order they were added; the list holds no id twice as long as page
     * ids are unique.
     */
    private val selectedPages = ArrayList<String>()

    init {
        val items = buildItems()

        val pages = items.filterIsInstance<PageItem.Page>()
        // Iterating the pages, not the preselection, drops ids with no matching page and keeps
        // page order: preselection [p3, x, p1] over pages p1..p4 gives [p1, p3].
        pages.map { it.data.identifier }
            .filter { preselection.contains(it) }
            .forEach { selectedPages.add(it) }

        // The types differ only in one count passed to the content state: maxOptions for MURAL, 4
        // for BOOK and 2 for LAYFLAT, while version is the count that selection states pass on
        // later; any other type throws while the view model is built.
        when (custoTemplate.type) {
            TemplateType.MURAL -> emitViewState(
                RemovePagesViewState.ContentViewState(
                    items,
                    selectedPages,
                    custoTemplate.maxOptions,
                    custoTemplate.version,
                    custoTemplate.defaultPageName.pluralName,
                    custoTemplate.type
                )
            )
            TemplateType.BOOK -> emitViewState(
                RemovePagesViewState.ContentViewState(
                    items,
                    selectedPages,
                    4,
                    custoTemplate.version,
                    custoTemplate.defaultPageName.pluralName,
                    custoTemplate.type
                )
            )
            TemplateType.LAYFLAT -> emitViewState(
                RemovePagesViewState.ContentViewState(
                    items,
                    selectedPages,
                    2,
                    custoTemplate.version,
                    custoTemplate.defaultPageName.pluralName,
                    custoTemplate.type
                )
            )
            else -> throw IllegalArgumentException("Unsuppored content model")
        }
    }

    /**
     * BOOK alternates sides from the first page, so index 0 (page 1) is LEFT, index 1 is RIGHT,
     * index 2 is LEFT; every other type is centred.
     */
    private fun pageAlignment(index: Int): PageItem.Alignment =
        if (custoTemplate.type == TemplateType.BOOK) {
            when (index % 2) {
                0 -> PageItem.Alignment.LEFT
                else -> PageItem.Alignment.RIGHT
            }
        } else PageItem.Alignment.CENTER

    private fun onPageClicked(id: String) {
        // A second tap on the same page removes it, so the list holds each id at most once.
        if (selectedPages.contains(id)) selectedPages.remove(id) else selectedPages.add(id)
        emitViewState(RemovePagesViewState.SelectionViewState(selectedPages, custoTemplate.version))
    }

    private fun buildItems(): List<PageItem> {
        val pages = ContentPhotos.getPages(contentModel, custoTemplate.type).map { page ->
            PageItemFactory.create(null, null, page, 0, contentModel.locale, contentModel.title, false)
        }

        // Page numbers start at 1, so index 0 shows as page 1; each item calls back into
        // onPageClicked with its page id.
        val pageItems = pages.mapIndexed { index, pageData ->
            PageItem.Page(pageData, index + 1, pageAlignment(index), null, ::onPageClicked)
        }

        // The info block always comes first, so adapter position n shows page number n.
        return listOf(PageItem.InfoBlock) + pageItems
    }

    /**
     * A new list is returned, so callers cannot change the selection held here.
     */
    fun getSelectedPages() = ArrayList(selectedPages)

    fun removeSelectedPages() {
        // Each id must match a page in allPages, since first throws NoSuchElementException
        // otherwise; the pages are deleted in selection order.
        val delete = selectedPages.map { id -> contentModel.allPages.first { it.identifier == id } }
        ContentEditor.removePages(contentModel, delete)
        // The history records the model only after the pages are removed, and the finish state is
        // sent last, so the activity closes after the edit is stored.
        history.record(contentModel)
        emitViewState(RemovePagesViewState.FinishViewState)
    }

    fun saveState() {
        history.save()
    }
}
