package app.page

/** A page entry of the editor's page list; [showPageName] tells whether its name is shown. */
abstract class PageListItem(open val showPageName: Boolean) : PageItem
