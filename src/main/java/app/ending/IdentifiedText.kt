package app.ending

/** A text slot of a page, by its id, with the text it holds. */
class IdentifiedText(val id: String, val text: String)
