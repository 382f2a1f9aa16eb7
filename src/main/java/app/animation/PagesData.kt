package app.animation

import app.preview.PageEntry

/** The preview pager's pages: the position it opens on, how many positions it has and the pages it cycles through. */
data class PagesData(val initialPage: Int, val pageCount: Int, val pages: List<PageEntry>)
