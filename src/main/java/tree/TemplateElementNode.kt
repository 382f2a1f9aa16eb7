package tree

/**
 * A sized box of template elements, as the Moshi template models give it: a page definition and
 * each of its elements (which may hold elements in turn). Sizes are in tenths of a millimetre.
 */
interface TemplateElementNode {
    val key: String?
    val widthTmm: Int?
    val heightTmm: Int?
    val elements: List<TemplateElementNode?>?
}
