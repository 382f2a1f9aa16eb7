package app.navigation

/** A main tab to open. */
typealias MainTab = tabs.Tab
