package ti

/**
 * A sized box of template elements, as the Gson template models give it: a page definition and
 * each of its elements (which may hold elements in turn). Sizes are in tenths of a millimetre.
 */
interface TemplateElement {
    val key: String?
    val widthTmm: Int?
    val heightTmm: Int?
    val elements: List<TemplateElement>?
}
