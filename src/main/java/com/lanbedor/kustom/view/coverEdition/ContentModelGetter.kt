/*
 * Wraps the cover view model as a function that returns its current content model, which may be
 * null.
 */
package com.lanbedor.kustom.view.coverEdition

import com.lanbedor.kustom.model.dataholders.ContentModel

internal class ContentModelGetter(private val viewModel: CoverEditionViewModel) : () -> ContentModel? {
    override fun invoke(): ContentModel? = viewModel.getContentModel()
}
