/*
 * Builds the options from the custo template through OptionsBuilder.
 */
package app.preview

import app.album.options.OptionsBuilder

suspend fun OptionsViewModel.loadTemplate() = OptionsBuilder.build(getCustoTemplate())
