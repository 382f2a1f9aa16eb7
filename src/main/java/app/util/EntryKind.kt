package app.util

/** The kinds of [Entry]; NONE is the default entry's. */
enum class EntryKind { NONE }
