/*
 * Fills the photo slots of a single page and removes unused ones. It passes the page as a
 * one-element list with the view model's photo repository and the awaited pricing result.
 */
package app.ending

import app.content.photos.TemplateLayoutUseCase
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

public class UpdatePageCoroutine internal constructor(private val viewModel: MainKustomViewModel, private val initialContent: CustoContent,
		private val initialPage: ContentPage) {
public suspend fun run() {
	TemplateLayoutUseCase.fillPhotoSlotsAndRemoveUnused(viewModel.photoRepository,
			initialContent, listOf<ContentPage>(initialPage),
			viewModel.pricingDeferred.await())
}
}
