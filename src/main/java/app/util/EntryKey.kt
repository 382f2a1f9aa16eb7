package app.util

/** The key an [Entry] is kept under. */
class EntryKey(val value: String)
