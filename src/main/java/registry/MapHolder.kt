/*
 * Holds a read-only map in a volatile field and answers key lookups from whichever map is current,
 * giving null for a missing key.
 */
package registry

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class MapHolder {

    @Volatile private var current: Any = emptyMap<Any, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun lookup(key: Any): Any? = (current as Map<Any, Any?>)[key]

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            MapHolder::class.java, Any::class.java, "current"
        )
    }
}
