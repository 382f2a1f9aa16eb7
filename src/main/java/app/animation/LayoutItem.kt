package app.animation

/** Called with a text element's slot identifier when the user taps an editable text. */
typealias LayoutItem = (String) -> Unit
