package app.resources5

/** The main tabs, one pager page each. */
typealias EditingStatus = tabs.Tab
