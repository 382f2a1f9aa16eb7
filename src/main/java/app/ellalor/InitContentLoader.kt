/*
 * Chooses which stored content to read for initialisation: the template key when a background is
 * supplied, the template value when the view model is enabled, otherwise the content key.
 */
package app.ellalor

import app.page.EllaLorData
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import logging.Logger2

internal class InitContentLoader(
    private val background: EllaLorData?,
    private val viewModel: EllaLorViewModel,
) {
    suspend fun load(): CustoContent? {
        val content: CustoContent?
        val dataSource = viewModel.dataSource
        when {
            background != null -> {
                Logger2.log(
                    "EllaLorViewModel",
                    "Kustom - Get background save for 'init'",
                )
                // Non-null cast, so a null or non-CustoContent result throws here instead of being
                // returned.
                content = dataSource.readTemplateKey() as CustoContent
            }

            viewModel.enabled -> {
                Logger2.log("EllaLorViewModel", "Kustom - Get draft for 'init'")
                content = dataSource.readTemplateValue() as CustoContent
            }

            else -> {
                Logger2.log(
                    "EllaLorViewModel",
                    "Kustom - Get current state for 'init'",
                )
                // Nullable cast: this is the only branch where load can return null.
                content = dataSource.readContentKey() as CustoContent?
            }
        }
        return content
    }
}
