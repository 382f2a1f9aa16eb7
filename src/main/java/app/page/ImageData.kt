package app.page

/** The identifier of a photo placed in a page slot. */
typealias ImageData = String
