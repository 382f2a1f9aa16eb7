package util

/** A text to show and the font resource to show it in (null: the slot's own font). */
data class ArgumentPair(val text: String, val fontRes: Int?)
