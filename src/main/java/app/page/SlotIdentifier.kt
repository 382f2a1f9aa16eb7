package app.page

/** The identifier of a slot (photo or text) in a page layout. */
typealias SlotIdentifier = String
