/*
 * Gives the size and content offset of an overlay asset and whether it sits above the page.
 */
package app.page

data class PresentationViewData(
    val widthTmm: Int,
    val heightTmm: Int,
    val contentXTmm: Int,
    val contentYTmm: Int,
    val assetPath: String,
    val above: Boolean,
)
