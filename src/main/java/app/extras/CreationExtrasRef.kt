package app.extras

/** Values handed to a factory when it creates an object, looked up by [AddPagesContinuation] key. */
abstract class CreationExtrasRef {
    val extras: MutableMap<AddPagesContinuation, Any?> = LinkedHashMap()

    abstract operator fun get(key: AddPagesContinuation): Any?

    /** No extras at all. */
    object Empty : CreationExtrasRef() {
        override fun get(key: AddPagesContinuation): Any? = null
    }
}

/** A key of [CreationExtrasRef]. */
interface AddPagesContinuation
