package app.util

/** Makes entries: one of a kind under a key, or the default one (no kind, no key). */
interface EntryFactory {
    fun create(kind: EntryKind, key: EntryKey?): Entry

    fun createDefault(): Entry
}
