package app.resources5

/** A main tab to go back to. */
typealias NavigationTarget = tabs.Tab
