package app.page.view

/** The view types of the pages organisation list; the adapter uses their ordinals. */
enum class ViewType {
    PAGE,
    INFO_BLOCK,
}
