package page

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

/** A page of the content as the cover edition draws it. */
class Page(val contentPage: ContentPage) {
    /** Width over height, from the page's layout size. */
    val aspectRatio: Float
        get() = contentPage.layout.widthTmm.toFloat() / contentPage.layout.heightTmm

    fun photoIds(): List<String> = contentPage.photoIds
}
