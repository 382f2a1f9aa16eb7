package app.page.view

/** Holds one page of the organisation list. */
class PageHolder(val pageView: PageItemView) : PageViewHolder(pageView)
