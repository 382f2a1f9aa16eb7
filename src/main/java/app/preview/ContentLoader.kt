package app.preview

import app.custo5.InterpolatedInfoFactory

/**
 * Suspends until content, template and products are all available.
 */
suspend fun EditorViewModel.loadContent() =
    InterpolatedInfoFactory.buildInterpolatedInfo(awaitContent(), awaitTemplate(), this.productsDeferred.await())
