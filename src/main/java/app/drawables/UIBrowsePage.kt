package app.drawables

import appbar.AppBar
import servicedescription.ServiceDescription

/**
 * Browse result. The app bar and banner may be absent, and the elements are untyped.
 */
data class UIBrowsePage(
    val appBar: AppBar?,
    val banner: ServiceDescription?,
    val elements: List<Any>
) : PageResult
