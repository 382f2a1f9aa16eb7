/*
 * Draws one pager page by passing the CarouselItem content at the given index to L1_2.E, with the
 * second argument used as the composer.
 */
package app.screens2

import androidx.appcompat.widget.L1_2

import fentezo.container.CarouselItem

/**
 * Pager page content; the page at [initialPage] is skipped when [hasInitialPage] is set.
 */
class PagerPageContent(
    val hasInitialPage: Boolean,
    val initialPage: Int,
    val items: List<*>
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        composableScope: Any?,
        index: Any?,
        changed: Any?,
        p3: Any?
    ): Any? {
        val changed2: Int = (index as Number).toInt()
        val composer: Y.o_2 = changed as Y.o_2
        // With hasInitialPage false, every page draws. With it true and initialPage 2, page 2
        // draws nothing and only returns Unit. An index outside items throws from the list lookup.
        if (!hasInitialPage || changed2 != initialPage) {
            L1_2.E(48, 0, composer, (items[changed2] as CarouselItem).content, androidx.compose.foundation.layout.d_2.c)
        }
        return Unit
    }
}
