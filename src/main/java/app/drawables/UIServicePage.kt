/*
 * Wraps a ServicePageModel so PageMapper.toUiPage can return it as a PageResult.
 */
package app.drawables

import app.crashlytics.ServicePageModel

data class UIServicePage(
    val page: ServicePageModel
) : PageResult
