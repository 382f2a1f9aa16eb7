/*
 * Page result holding an optional app bar, optional banner and untyped elements.
 */
package app.drawables

import banner.SeasonBinding
import fentezo.appbar.AppBar

data class UIBrowsePage(
    val appBar: AppBar?,
    val banner: SeasonBinding?,
    val elements: List<Any>
) : PageResult
