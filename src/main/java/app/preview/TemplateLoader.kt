package app.preview

import app.album.options.OptionsBuilder

/**
 * Suspends until the template is available.
 */
suspend fun EditorViewModel.loadTemplate() = OptionsBuilder.build(awaitTemplate())
