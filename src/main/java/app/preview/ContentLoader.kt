/*
 * Builds interpolated info from content, template and the awaited product info.
 */
package app.preview

import app.custo5.InterpolatedInfoFactory

suspend fun OptionsViewModel.loadContent() =
    InterpolatedInfoFactory.buildInterpolatedInfo(getCustoContent(), getCustoTemplate(), this.productInfoDeferred.await())
