package app.cache

/** A cache that can be emptied. */
interface Cache {
    fun clear()
}
