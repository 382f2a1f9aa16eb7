package app.util

/** An entry of a [kind], under a [key] when it has one. */
class Entry(val kind: EntryKind, val key: EntryKey?)
