/*
 * Loads a content model from EditHistory for page reordering and publishes it as lists of PageItem
 * view states. load must be called first, because it sets the lateinit fields that buildPageItems,
 * movePage and the history methods read. It then emits one PAGES state whose double-page flag
 * comes from the template type. Each page item holds a reference to movePage, and a move reorders
 * the model through ContentMover and emits an ITEMS state with the rebuilt list. saveToHistory
 * stores the working model for recreation, and pushHistory commits it.
 */
package com.lanbedor.kustom.view.pagesOrganization

import android.content.Context
import android.os.Bundle
import com.lanbedor.kustom.KustomComponent
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.content.ContentPhotos
import com.lanbedor.kustom.main.BaseViewModel
import com.lanbedor.kustom.model.EditHistory
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.operations.ContentMover
import com.lanbedor.kustom.repositories.ContentRepository
import com.lanbedor.kustom.view.factory.PageItemFactory
import com.lanbedor.kustom.view.unzoomedView.PageItem

class PagesOrganizationViewModel : BaseViewModel<PagesOrganizationViewState>() {
  private lateinit var appConfig: KustomComponent
  private lateinit var history: EditHistory
  private lateinit var contentModel: ContentModel
  private lateinit var contentType: TemplateType

  private fun buildPageItems(): List<PageItem> {
    // The info block comes first, followed by the numbered pages
    return listOf<PageItem>(PageItem.Info) + ContentPhotos.getPages(contentModel, contentType)
        .map { page ->
            PageItemFactory.create(null, null, page, 0, contentModel.title, contentModel.locale, false)
          }
        .mapIndexed { index, pageData ->
            PageItem.Page(
              pageData = pageData,
              pageNumber = index + 1,
              side = if (contentType == TemplateType.BOOK) {
                // The index counts pages only, not the info block. For a BOOK with three pages
                // this gives page 1 LEFT, page 2 RIGHT and page 3 LEFT, while every other type
                // gets CENTER.
                if (index % 2 == 0) {
                  PageItem.Side.LEFT
                } else {
                  PageItem.Side.RIGHT
                }
              } else {
                PageItem.Side.CENTER
              },
              movePage = ::movePage,
              null
            )
          }
  }

  private fun movePage(firstId: String, secondId: String) {
    ContentMover.movePage(contentModel, firstId, secondId)
    // The whole list is rebuilt rather than patched, so page numbers and sides are recomputed for
    // the new order.
    emitViewState(PagesOrganizationViewState.ITEMS(buildPageItems()))
  }

  fun load(savedInstanceState: Bundle?, bundle: Bundle?, context: Context) {
    // Missing extras or a missing key throw, so the screen cannot load without the identifier.
    val dataId = bundle?.getString("custo_data_id")
                 ?: throw IllegalArgumentException("Kustom initialized without custo data identifier")
    history = EditHistory(context, dataId)
    // A fresh start uses the current model. After recreation the saved model is used, falling back
    // to the current one when restoreSavedModel returns null.
    contentModel = if (savedInstanceState == null) history.getCurrentModel() else history.restoreSavedModel() ?: history.getCurrentModel()
    contentType = ContentRepository.getInstance(context, dataId).type()
    appConfig = KustomFactory.getComponent(context)

    val pageModelList = buildPageItems()

    // Only LAYFLAT and BOOK are accepted, and any other type throws after the items have already
    // been built.
    when (contentType) {
      TemplateType.LAYFLAT -> emitViewState(PagesOrganizationViewState.PAGES(pageModelList, false))
      TemplateType.BOOK -> emitViewState(PagesOrganizationViewState.PAGES(pageModelList, true))
      else -> throw IllegalArgumentException("Unsuppored content model")
    }
  }

  fun saveToHistory() {
    // The model is saved first and then persisted, and this order is what restoreSavedModel reads
    // back on recreation.
    history.saveModel(contentModel)
    history.persist()
  }

  fun pushHistory() {
    history.commit(contentModel)
  }

}
