package app.page

/** The identifier of a page of a customisation. */
typealias PageIdentifier = String
